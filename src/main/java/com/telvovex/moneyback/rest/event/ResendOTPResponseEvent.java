/*
 * BaseEvent subclass wrapping one ResendOTPResponse, exposed as a public field and through
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ResendOTPResponse;

public class ResendOTPResponseEvent extends BaseEvent{
	
	/**
	 * Null until setResponse runs.
	 */
	public ResendOTPResponse response;

	public ResendOTPResponse getResponse() {
		return response;
	}

	public void setResponse(ResendOTPResponse response) {
		this.response = response;
	}

}
