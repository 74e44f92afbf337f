/*
 * Wraps a LuckySubmitResponse as a BaseEvent subtype, kept apart from the check event by class.
 * The response stays null until it is set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LuckySubmitResponse;

public class LuckySubmitResponseEvent extends BaseEvent {

    public LuckySubmitResponse response;

    public LuckySubmitResponseEvent() {
        super();
    }

    public LuckySubmitResponse getResponse() {
        return this.response;
    }

    public void setResponse(LuckySubmitResponse response) {
        this.response = response;
    }

}
