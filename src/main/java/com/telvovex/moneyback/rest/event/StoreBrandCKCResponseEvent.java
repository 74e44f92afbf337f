/*
 * Carries a StoreBrandResponse; the event class, not the payload type, sets it apart from the
 * other StoreBrand events.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;

public class StoreBrandCKCResponseEvent extends BaseEvent{
	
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
