/*
 * BaseEvent subclass carrying a bare BaseStatus, exposed directly and through accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class SendEnquiryResponseEvent extends BaseEvent{

	/**
	 * Null until set.
	 */
	public BaseStatus response;

	public BaseStatus getResponse() {
		return response;
	}

	public void setResponse(BaseStatus response) {
		this.response = response;
	}

	
}
