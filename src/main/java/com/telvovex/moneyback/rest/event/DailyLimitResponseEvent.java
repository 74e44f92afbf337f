/*
 * Carries one DailyLimitResponse, null until setResponse assigns it, and returns it unchanged from
 * getResponse.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DailyLimitResponse;

public class DailyLimitResponseEvent extends BaseEvent {
    public DailyLimitResponse response;

    public DailyLimitResponse getResponse() {
        return response;
    }

    public void setResponse(DailyLimitResponse response) {
        this.response = response;
    }
}
