/*
 * Wraps the string id of an offer rating in a Data that has only a getter.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class OfferRatingResponse extends BaseStatus{

	public Data data;

	public Data getData() {
		return data;
	}

	public class Data {

		public String id;

		public String getId() {
			return id;
		}
	}

}
