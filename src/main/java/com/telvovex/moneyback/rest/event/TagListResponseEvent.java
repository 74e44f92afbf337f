/*
 * BaseEvent subclass wrapping one TagListResponse through a public field and plain accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.TagListResponse;

public class TagListResponseEvent extends BaseEvent {
	/**
	 * Null until setResponse runs.
	 */
	public TagListResponse response;

	public TagListResponse getResponse() {
		return response;
	}

	public void setResponse(TagListResponse response) {
		this.response = response;
	}
}
