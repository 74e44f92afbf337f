/*
 * Wraps a single status string returned by a lucky-check call, alongside the inherited status
 * fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class LuckyCheckResponse extends BaseStatus {
	public Data data;
	public Data getData() {
		return data;
	}


	public class Data
	{
		public String status;
		public String getStatus() {
			return status;
		}

	}

}
