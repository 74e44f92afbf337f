/*
 * Pairs a StoreSortingListResponse with a language string in a BaseEvent subclass; both fields are
 * public, start null, and are set independently.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;

public class StoreSortingListResponseEvent extends BaseEvent{
	
	/**
	 * Unchecked string; nothing here validates it.
	 */
	public String language;
	
	public StoreSortingListResponse response;

	public String getLanguage() {
		return language;
	}

	public StoreSortingListResponse getResponse() {
		return response;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setResponse(StoreSortingListResponse response) {
		this.response = response;
	}
	
}
