/*
 * Pairs a PrivacyContentResponse with a language string in a BaseEvent subclass; both fields are
 * public and both stay null until set, and the two are set independently, so neither guarantees
 * the other.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PrivacyContentResponse;

public class PrivacyContentResponseEvent extends BaseEvent{
	
	/**
	 * Free-form string; nothing here checks its value.
	 */
	public String language;
	
	public PrivacyContentResponse response;

	public String getLanguage() {
		return language;
	}

	public PrivacyContentResponse getResponse() {
		return response;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setResponse(PrivacyContentResponse response) {
		this.response = response;
	}
	
}
