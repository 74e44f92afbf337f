/*
 * Wraps a BUListResponse in a public field; getResponse returns null until setResponse has been
 * called once.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BUListResponse;

public class BUListResponseEvent extends BaseEvent {

    public BUListResponse response;

    public BUListResponse getResponse() {
        return response;
    }

    public void setResponse(BUListResponse response) {
        this.response = response;
    }
}
