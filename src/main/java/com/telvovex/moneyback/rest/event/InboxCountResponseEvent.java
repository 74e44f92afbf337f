/*
 * Wraps an InboxCountResponse in a BaseEvent subtype. The constructor only calls super(), so the
 * response field stays null until it is set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.InboxCountResponse;

public class InboxCountResponseEvent extends BaseEvent {

    public InboxCountResponse response;

    public InboxCountResponseEvent() {
        super();
    }

    public InboxCountResponse getResponse() {
        return this.response;
    }

    public void setResponse(InboxCountResponse response) {
        this.response = response;
    }
}
