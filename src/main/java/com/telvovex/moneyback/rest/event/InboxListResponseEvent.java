/*
 * Wraps an InboxListResponse in a BaseEvent subtype. The payload can be read through the public
 * field or its accessors, and it is null until assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.InboxListResponse;

public class InboxListResponseEvent extends BaseEvent {

    public InboxListResponse response;

    public InboxListResponseEvent() {
        super();
    }

    public InboxListResponse getResponse() {
        return this.response;
    }

    public void setResponse(InboxListResponse response) {
        this.response = response;
    }
}
