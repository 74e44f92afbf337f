/*
 * Wraps an OfferRatingResponse as a BaseEvent subtype. With no explicit constructor, the response
 * is null until setResponse is called.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferRatingResponse;

public class OfferRatingResponseEvent extends BaseEvent{
    
    public OfferRatingResponse response;

    public OfferRatingResponse getResponse() {
        return response;
    }

    public void setResponse(OfferRatingResponse response) {
        this.response = response;
    }

}
