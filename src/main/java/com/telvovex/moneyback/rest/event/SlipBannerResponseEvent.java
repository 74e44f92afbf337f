/*
 * BaseEvent subclass carrying one BannerResponse through a public field and plain accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BannerResponse;

public class SlipBannerResponseEvent extends BaseEvent{
	
	/**
	 * Null until assigned.
	 */
	public BannerResponse response;

	public BannerResponse getResponse() {
		return response;
	}

	public void setResponse(BannerResponse response) {
		this.response = response;
	}

	
}
