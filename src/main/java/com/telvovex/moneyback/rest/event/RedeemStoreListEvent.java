/*
 * Wraps a StoreListResponse in a BaseEvent subclass, the same payload type as
 * StoreListResponseEvent.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreListResponse;

public class RedeemStoreListEvent extends BaseEvent {
	/**
	 * Null until set.
	 */
	public StoreListResponse response;

	public StoreListResponse getResponse() {
		return response;
	}

	public void setResponse(StoreListResponse response) {
		this.response = response;
	}
}
