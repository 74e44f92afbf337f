/*
 * Holds an EcouponDetailResponse, null until setResponse stores it; getResponse returns that same
 * reference.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EcouponDetailResponse;

public class EcouponDetailEvent extends BaseEvent {
    public EcouponDetailResponse response;

    public EcouponDetailResponse getResponse() {
        return response;
    }

    public void setResponse(EcouponDetailResponse response) {
        this.response = response;
    }
}
