/*
 * Carries an OfferDetailListResponse, the same payload type as VIPDetailListResponseEvent, in a
 * public field with a getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class YouMayAlsoLikeResponseEvent extends BaseEvent {

    public OfferDetailListResponse response;

    public OfferDetailListResponse getResponse() {
        return response;
    }

    public void setResponse(OfferDetailListResponse response) {
        this.response = response;
    }

}
