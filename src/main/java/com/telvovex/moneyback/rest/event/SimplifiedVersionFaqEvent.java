/*
 * Wraps one SimplifiedVersionFaqResponse in a BaseEvent subclass through a public field and
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFaqResponse;

public class SimplifiedVersionFaqEvent extends BaseEvent{
	/**
	 * Null until setResponse is called.
	 */
	public SimplifiedVersionFaqResponse response;

	public SimplifiedVersionFaqResponse getResponse() {
		return response;
	}

	public void setResponse(SimplifiedVersionFaqResponse response) {
		this.response = response;
	}
}
