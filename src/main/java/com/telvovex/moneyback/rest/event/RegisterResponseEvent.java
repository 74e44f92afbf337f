/*
 * Wraps one RegisterResponse in a BaseEvent subclass, exposed through the public field and the
 * getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.RegisterResponse;

public class RegisterResponseEvent extends BaseEvent{
	
	/**
	 * Null until assigned.
	 */
	public RegisterResponse response;

	public RegisterResponse getResponse() {
		return response;
	}

	public void setResponse(RegisterResponse response) {
		this.response = response;
	}

	
}
