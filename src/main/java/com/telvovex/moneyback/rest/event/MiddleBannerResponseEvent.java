/*
 * Wraps a BannerResponse as a BaseEvent subtype. The offer banner event carries the same type, so
 * only the class separates the two banners.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BannerResponse;

public class MiddleBannerResponseEvent extends BaseEvent {

    public BannerResponse response;
    
    public MiddleBannerResponseEvent() {
        super();
    }

    public BannerResponse getResponse() {
        return this.response;
    }

    public void setResponse(BannerResponse response) {
        this.response = response;
    }
}
