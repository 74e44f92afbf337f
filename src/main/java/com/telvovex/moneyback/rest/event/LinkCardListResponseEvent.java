/*
 * Wraps a LinkCardListResponse in a BaseEvent subtype, so receivers tell this list result apart by
 * its class. The payload is null until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LinkCardListResponse;

public class LinkCardListResponseEvent extends BaseEvent {

    public LinkCardListResponse response;

    public LinkCardListResponseEvent() {
        super();
    }

    public LinkCardListResponse getResponse() {
        return this.response;
    }

    public void setResponse(LinkCardListResponse response) {
        this.response = response;
    }
}
