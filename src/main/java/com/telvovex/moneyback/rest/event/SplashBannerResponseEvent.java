/*
 * Holds a BannerResponse for the splash banner on top of BaseEvent; it stays null until
 * setResponse is called.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BannerResponse;

public class SplashBannerResponseEvent extends BaseEvent{
    BannerResponse response;

    public BannerResponse getResponse() {
        return response;
    }

    public void setResponse(BannerResponse response) {
        this.response = response;
    }
}
