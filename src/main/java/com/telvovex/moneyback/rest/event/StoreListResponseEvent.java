/*
 * BaseEvent subclass holding a StoreListResponse, the same payload type as RedeemStoreListEvent.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreListResponse;

public class StoreListResponseEvent extends BaseEvent{

	/**
	 * Null until assigned.
	 */
	public StoreListResponse response;

	public StoreListResponse getResponse() {
		return response;
	}

	public void setResponse(StoreListResponse response) {
		this.response = response;
	}

}
