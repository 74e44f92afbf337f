/*
 * Carries a HotSearchResponse; getResponse returns null until setResponse has assigned one.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.HotSearchResponse;

public class HotSearchEvent extends BaseEvent {
    public HotSearchResponse response;

    public HotSearchResponse getResponse() {
        return response;
    }

    public void setResponse(HotSearchResponse response) {
        this.response = response;
    }
}
