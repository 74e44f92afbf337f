/*
 * Wraps a LuckyCheckResponse as a BaseEvent subtype, so the check result is passed on by class.
 * The response stays null until it is set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LuckyCheckResponse;

public class LuckyCheckResponseEvent extends BaseEvent {

    public LuckyCheckResponse response;

    public LuckyCheckResponseEvent() {
        super();
    }

    public LuckyCheckResponse getResponse() {
        return this.response;
    }

    public void setResponse(LuckyCheckResponse response) {
        this.response = response;
    }
}
