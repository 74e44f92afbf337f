/*
 * Wraps one PointConversionGerMenuResponse in a BaseEvent subclass, exposed both as a public field
 * and through the getter and setter pair.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;

public class PointConversionGetMenuEvent extends BaseEvent{
	
	/**
	 * Holds null until setResponse is called or the public field is assigned directly.
	 */
	public PointConversionGerMenuResponse response;

	public PointConversionGerMenuResponse getResponse() {
		return response;
	}

	public void setResponse(PointConversionGerMenuResponse response) {
		this.response = response;
	}
}
