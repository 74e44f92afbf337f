/*
 * Wraps one QuickLinkAtWhatsHotResponse in a BaseEvent subclass, exposed as a public field and
 * through the getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;

public class QuickLinkAtWhatsHotResponseEvent extends BaseEvent {
	
	/**
	 * Null until set, since no constructor assigns it.
	 */
	public QuickLinkAtWhatsHotResponse response;

	public QuickLinkAtWhatsHotResponse getResponse() {
		return response;
	}

	public void setResponse(QuickLinkAtWhatsHotResponse response) {
		this.response = response;
	}

	
}
