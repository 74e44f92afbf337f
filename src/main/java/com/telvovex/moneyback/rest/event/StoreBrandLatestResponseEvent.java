/*
 * Carries a StoreBrandResponse in a public field; only the class name separates it from the
 * sibling StoreBrand events.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;

public class StoreBrandLatestResponseEvent extends BaseEvent{
	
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
