/*
 * Wraps one PointTransferSuggestionResponse in a BaseEvent subclass; the public field and the
 * getter and setter give the same access.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;

public class PointTransferSuggestionResponseEvent extends BaseEvent{
	
	/**
	 * No constructor assigns it, so it starts as null.
	 */
	public PointTransferSuggestionResponse response;

	public PointTransferSuggestionResponse getResponse() {
		return response;
	}

	public void setResponse(PointTransferSuggestionResponse response) {
		this.response = response;
	}

	
}
