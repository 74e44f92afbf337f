/*
 * Carries one PointDonationResponse as a BaseEvent subclass, with a public field plus plain
 * accessors.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointDonationResponse;

public class PointDonationListResponseEvent extends BaseEvent {
	/**
	 * Shares its type with PointDonateResponseEvent's payload; the event class is what separates
	 * the two.
	 */
	public PointDonationResponse response;

	public PointDonationResponse getResponse() {
		return response;
	}

	public void setResponse(PointDonationResponse response) {
		this.response = response;
	}
}
