/*
 * BaseEvent subclass holding one RefreshLayoutResponse, exposed through the public field and plain
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.RefreshLayoutResponse;

public class RefreshLayoutEvent extends BaseEvent{
	
	/**
	 * Null until setResponse runs.
	 */
	public RefreshLayoutResponse response;

	public RefreshLayoutResponse getResponse() {
		return response;
	}

	public void setResponse(RefreshLayoutResponse response) {
		this.response = response;
	}

}
