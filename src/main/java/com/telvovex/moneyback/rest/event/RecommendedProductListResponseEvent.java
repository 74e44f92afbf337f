/*
 * Wraps one RecommendedProductListResponse in a BaseEvent subclass, exposed both directly and
 * through accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.RecommendedProductListResponse;

public class RecommendedProductListResponseEvent extends BaseEvent{
	
	/**
	 * Null until setResponse is called.
	 */
	public RecommendedProductListResponse response;

	public RecommendedProductListResponse getResponse() {
		return response;
	}

	public void setResponse(RecommendedProductListResponse response) {
		this.response = response;
	}
}
