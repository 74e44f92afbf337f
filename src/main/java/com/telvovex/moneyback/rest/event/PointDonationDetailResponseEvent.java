/*
 * BaseEvent subclass holding a single PointDonationDetailResponse in a public field that the
 * getter and setter simply read and replace.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PointDonationDetailResponse;

public class PointDonationDetailResponseEvent extends BaseEvent {
	/**
	 * Null until assigned, since no constructor sets it.
	 */
	public PointDonationDetailResponse response;

	public PointDonationDetailResponse getResponse() {
		return response;
	}

	public void setResponse(PointDonationDetailResponse response) {
		this.response = response;
	}
}
