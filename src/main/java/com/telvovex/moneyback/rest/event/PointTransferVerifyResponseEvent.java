/*
 * BaseEvent subclass carrying a PointTransferResponse, the same payload type as
 * PointTransferResponseEvent, so the class alone distinguishes the two.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointTransferResponse;

public class PointTransferVerifyResponseEvent extends BaseEvent{
	
	/**
	 * Null until assigned.
	 */
	public PointTransferResponse response;

	public PointTransferResponse getResponse() {
		return response;
	}

	public void setResponse(PointTransferResponse response) {
		this.response = response;
	}

	
}
