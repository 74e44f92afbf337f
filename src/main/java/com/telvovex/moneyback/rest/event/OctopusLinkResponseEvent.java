/*
 * Holds an EmptyResponse for the link result. The delink events share this payload type, so
 * handlers must tell them apart by class.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EmptyResponse;

public class OctopusLinkResponseEvent extends BaseEvent {

    public EmptyResponse response;

    public OctopusLinkResponseEvent() {
        super();
    }

    public EmptyResponse getResponse() {
        return this.response;
    }

    public void setResponse(EmptyResponse response) {
        this.response = response;
    }
}
