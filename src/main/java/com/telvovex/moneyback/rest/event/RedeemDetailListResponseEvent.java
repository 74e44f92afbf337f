/*
 * Carries an OfferDetailListResponse as a BaseEvent subclass through a public field and accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class RedeemDetailListResponseEvent extends BaseEvent {
	/**
	 * Shares its type with the promotion and tag detail-list events.
	 */
	public OfferDetailListResponse response;

	public OfferDetailListResponse getResponse() {
		return response;
	}

	public void setResponse(OfferDetailListResponse response) {
		this.response = response;
	}
}
