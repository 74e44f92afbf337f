/*
 * Wraps one QuickLinkAtMyAccountResponse in a BaseEvent subclass, exposed as a public field and
 * through the getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.QuickLinkAtMyAccountResponse;

public class QuickLinkAtMyAccountResponseEvent extends BaseEvent{
	
	/**
	 * Null until setResponse runs or the field is assigned.
	 */
	public QuickLinkAtMyAccountResponse response;

	public QuickLinkAtMyAccountResponse getResponse() {
		return response;
	}

	public void setResponse(QuickLinkAtMyAccountResponse response) {
		this.response = response;
	}

	
}
