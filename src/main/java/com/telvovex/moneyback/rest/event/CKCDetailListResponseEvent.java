/*
 * Holds an OfferDetailListResponse, the type shared with the ASW and history detail-list events,
 * null until setResponse assigns it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class CKCDetailListResponseEvent extends BaseEvent {

    public OfferDetailListResponse response;

    public OfferDetailListResponse getResponse() {
        return response;
    }

    public void setResponse(OfferDetailListResponse response) {
        this.response = response;
    }
}
