/*
 * Carries an OfferDetailListResponse, the same payload type that YouMayAlsoLikeResponseEvent
 * holds, in a public field with a getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class VIPDetailListResponseEvent extends BaseEvent {

    public OfferDetailListResponse response;

    public OfferDetailListResponse getResponse() {
        return response;
    }

    public void setResponse(OfferDetailListResponse response) {
        this.response = response;
    }

}
