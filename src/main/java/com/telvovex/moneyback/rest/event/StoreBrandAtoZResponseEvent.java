/*
 * BaseEvent subclass carrying a StoreBrandResponse, the payload type shared by all the
 * StoreBrand*ResponseEvent classes.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;

public class StoreBrandAtoZResponseEvent extends BaseEvent{
	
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
