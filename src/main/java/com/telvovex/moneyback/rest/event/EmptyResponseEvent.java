/*
 * Wraps an EmptyResponse in a public field; getResponse returns null until setResponse has stored
 * one.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EmptyResponse;

public class EmptyResponseEvent extends BaseEvent {
    public EmptyResponse response;

    public EmptyResponse getResponse() {
        return response;
    }

    public void setResponse(EmptyResponse response) {
        this.response = response;
    }
}
