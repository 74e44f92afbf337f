/*
 * BaseEvent subclass holding one PointTransferResponse, readable and writable through the public
 * field or the accessor pair.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointTransferResponse;

public class PointTransferResponseEvent extends BaseEvent {
	/**
	 * Same payload type as PointTransferVerifyResponseEvent.
	 */
	public PointTransferResponse response;

	public PointTransferResponse getResponse() {
		return response;
	}

	public void setResponse(PointTransferResponse response) {
		this.response = response;
	}
}
