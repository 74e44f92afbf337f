/*
 * Carries a BannerResponse, the type DiscoverBannerResponseEvent also holds, in a field left null
 * until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BannerResponse;

public class HomeBannerResponseEvent extends BaseEvent {
    public BannerResponse response;

    public BannerResponse getResponse() {
        return response;
    }

    public void setResponse(BannerResponse response) {
        this.response = response;
    }
}
