/*
 * Pairs a StaticContentResponse with a type string in a BaseEvent subclass; both fields are
 * public, start null, and are set separately.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StaticContentResponse;

public class StaticContentResponseEvent extends BaseEvent {
	
	public StaticContentResponse response;
	
	/**
	 * Unchecked string; any value, including null, is accepted.
	 */
	public String type;

	public StaticContentResponse getResponse() {
		return response;
	}

	public String getType() {
		return type;
	}
	

	public void setResponse(StaticContentResponse response) {
		this.response = response;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	

}
