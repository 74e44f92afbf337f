/*
 * Wraps one SearchSuggestionResponse in a BaseEvent subclass through a public field and plain
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.SearchSuggestionResponse;

public class SearchSuggestionEvent extends BaseEvent{

	/**
	 * Null until assigned.
	 */
	public SearchSuggestionResponse response;

	public SearchSuggestionResponse getResponse() {
		return response;
	}

	public void setResponse(SearchSuggestionResponse response) {
		this.response = response;
	}
	
}
