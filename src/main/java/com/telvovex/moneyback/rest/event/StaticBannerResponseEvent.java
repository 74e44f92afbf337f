/*
 * Pairs a StaticBannerResponse with a type string in a BaseEvent subclass; both are public, both
 * start null, and they are set independently of each other.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StaticBannerResponse;

public class StaticBannerResponseEvent extends BaseEvent{
	
	public StaticBannerResponse response;
	
	/**
	 * Free-form string; no values are checked or enumerated here.
	 */
	public String type;

	public StaticBannerResponse getResponse() {
		return response;
	}

	public String getType() {
		return type;
	}

	public void setResponse(StaticBannerResponse response) {
		this.response = response;
	}

	public void setType(String type) {
		this.type = type;
	}

	
}
