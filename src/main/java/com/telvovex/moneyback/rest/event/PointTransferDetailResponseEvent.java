/*
 * Carries one PointTransferDetailResponse as a BaseEvent subclass, exposed through a public field
 * and matching accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointTransferDetailResponse;

public class PointTransferDetailResponseEvent extends BaseEvent {
	/**
	 * Null until setResponse runs or the field is assigned.
	 */
	public PointTransferDetailResponse response;

	public PointTransferDetailResponse getResponse() {
		return response;
	}

	public void setResponse(PointTransferDetailResponse response) {
		this.response = response;
	}
}
