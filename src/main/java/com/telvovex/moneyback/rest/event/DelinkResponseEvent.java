/*
 * Wraps a DelinkResponse in a public field; getResponse returns null until setResponse has stored
 * one.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DelinkResponse;

public class DelinkResponseEvent extends BaseEvent {
    public DelinkResponse response;

    public DelinkResponse getResponse() {
        return response;
    }

    public void setResponse(DelinkResponse response) {
        this.response = response;
    }
}
