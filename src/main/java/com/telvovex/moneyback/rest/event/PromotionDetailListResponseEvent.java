/*
 * Carries one OfferDetailListResponse as a BaseEvent subclass, through a public field and plain
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class PromotionDetailListResponseEvent extends BaseEvent {
	/**
	 * Same payload type as RedeemDetailListResponseEvent and TagDetailListResponseEvent.
	 */
	public OfferDetailListResponse response;

	public OfferDetailListResponse getResponse() {
		return response;
	}

	public void setResponse(OfferDetailListResponse response) {
		this.response = response;
	}
}
