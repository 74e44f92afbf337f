/*
 * Wraps one SimplifiedVersionFeatureConfigResponse in a BaseEvent subclass, exposed as a public
 * field and through the getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFeatureConfigResponse;

public class SimplifiedVersionFeatureConfigResponseEvent extends BaseEvent{
	/**
	 * No constructor sets it, so it starts as null.
	 */
	public SimplifiedVersionFeatureConfigResponse response;

	public SimplifiedVersionFeatureConfigResponse getResponse() {
		return response;
	}

	public void setResponse(SimplifiedVersionFeatureConfigResponse response) {
		this.response = response;
	}
	
}
