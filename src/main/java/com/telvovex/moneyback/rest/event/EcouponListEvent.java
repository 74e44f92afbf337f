/*
 * Carries one EcouponListResponse in a public field, left null until setResponse assigns a value
 * to it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EcouponListResponse;

public class EcouponListEvent extends BaseEvent {
    public EcouponListResponse response;

    public EcouponListResponse getResponse() {
        return response;
    }

    public void setResponse(EcouponListResponse response) {
        this.response = response;
    }
}
