/*
 * Holds an OfferDetailListResponse, the same response type the CKC and history detail-list events
 * carry, in a field that is null until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class ASWDetailListResponseEvent extends BaseEvent {

    public OfferDetailListResponse response;

    public OfferDetailListResponse getResponse() {
        return response;
    }

    public void setResponse(OfferDetailListResponse response) {
        this.response = response;
    }
}
