/*
 * Wraps an EmptyResponse in a BaseEvent subclass; the public field, getter and setter share one
 * reference, which is null until set.
 */
package com.telvovex.moneyback.rest.event.linkCard;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;

public class VisaUrlResponseEvent extends BaseEvent {
    public EmptyResponse response;

    public EmptyResponse getResponse() {
        return response;
    }

    public void setResponse(EmptyResponse response) {
        this.response = response;
    }
}
