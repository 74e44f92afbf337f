/*
 * Wraps a BannerResponse for the offer banner. The middle banner event carries the same type, so
 * handlers tell them apart by class only.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BannerResponse;

public class OfferBannerResponseEvent extends BaseEvent{
    
    public BannerResponse response;

    public OfferBannerResponseEvent() {
        super();
    }

    public BannerResponse getResponse() {
        return this.response;
    }

    public void setResponse(BannerResponse response) {
        this.response = response;
    }
}
