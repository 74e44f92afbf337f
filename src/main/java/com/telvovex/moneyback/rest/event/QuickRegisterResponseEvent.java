/*
 * BaseEvent subclass holding a single QuickRegisterResponse in a public field with plain
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.QuickRegisterResponse;

public class QuickRegisterResponseEvent extends BaseEvent {
	
	/**
	 * Null until assigned.
	 */
	public QuickRegisterResponse response;

	public QuickRegisterResponse getResponse() {
		return response;
	}

	public void setResponse(QuickRegisterResponse response) {
		this.response = response;
	}

	
	
}
