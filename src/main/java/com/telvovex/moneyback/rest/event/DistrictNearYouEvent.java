/*
 * Carries one DistrictNearYouResponse in a public field that stays null until setResponse stores a
 * value.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DistrictNearYouResponse;

public class DistrictNearYouEvent extends BaseEvent {
    public DistrictNearYouResponse response;

    public DistrictNearYouResponse getResponse() {
        return response;
    }

    public void setResponse(DistrictNearYouResponse response) {
        this.response = response;
    }
}
