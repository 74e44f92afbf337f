/*
 * Wraps an OfferDetailListResponse as a BaseEvent subtype. The payload is public and null until
 * set, unlike the item event, which adds extra fields.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

public class OfferDetailListResponseEvent extends BaseEvent {

    public OfferDetailListResponse response;

    public OfferDetailListResponseEvent() {
        super();
    }

    public OfferDetailListResponse getResponse() {
        return this.response;
    }

    public void setResponse(OfferDetailListResponse response) {
        this.response = response;
    }
}
