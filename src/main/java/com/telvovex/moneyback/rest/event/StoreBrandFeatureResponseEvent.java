/*
 * BaseEvent subclass wrapping a StoreBrandResponse, the same payload type as the other StoreBrand
 * events.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;

public class StoreBrandFeatureResponseEvent extends BaseEvent{

	/**
	 * Null until set.
	 */
	public StoreBrandResponse response;

	public StoreBrandResponse getResponse() {
		return response;
	}

	public void setResponse(StoreBrandResponse response) {
		this.response = response;
	}

	
}
