/*
 * BaseEvent subclass carrying one PointDonationResponse, reachable through the public field or the
 * getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointDonationResponse;

public class PointDonateResponseEvent extends BaseEvent{
	
	/**
	 * Same payload type as PointDonationListResponseEvent, so only the event class tells the two
	 * apart.
	 */
	public PointDonationResponse response;

	public PointDonationResponse getResponse() {
		return response;
	}

	public void setResponse(PointDonationResponse response) {
		this.response = response;
	}
}
