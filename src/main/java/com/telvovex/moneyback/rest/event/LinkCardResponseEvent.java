/*
 * Wraps a LinkCardResponse as a BaseEvent subtype. The response field is public, so setResponse
 * and direct assignment have the same effect.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LinkCardResponse;

public class LinkCardResponseEvent extends BaseEvent {

    public LinkCardResponse response;

    public LinkCardResponseEvent() {
        super();
    }

    public LinkCardResponse getResponse() {
        return this.response;
    }

    public void setResponse(LinkCardResponse response) {
        this.response = response;
    }

}
