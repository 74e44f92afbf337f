/*
 * BaseEvent subclass carrying one RedeemOfferResponse in a public field with a getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.RedeemOfferResponse;

public class RedeemOfferResponseEvent extends BaseEvent {
	/**
	 * Null until assigned.
	 */
	public RedeemOfferResponse response;

	public RedeemOfferResponse getResponse() {
		return response;
	}

	public void setResponse(RedeemOfferResponse response) {
		this.response = response;
	}
}
