/*
 * Wraps the start date, end date and key of one campaign, all as strings, and is read-only: Data
 * has getters but no setters, and the outer class has no setData.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerGetCampaignByKeyResponse extends BaseStatus{

	public Data data;

	public Data getData() {
		return data;
	}

	public class Data {

		public String campaignEndDate;
		public String campaignStartDate;
		public String key;

		public String getCampaignEndDate() {
			return campaignEndDate;
		}

		public String getCampaignStartDate() {
			return campaignStartDate;
		}

		public String getKey(){
			return  key;
		}
	}
}
