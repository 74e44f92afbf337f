/*
 * BaseEvent subclass whose payload is a bare BaseStatus in a public field with accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class SendBBSubscribeResponseEvent extends BaseEvent{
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
