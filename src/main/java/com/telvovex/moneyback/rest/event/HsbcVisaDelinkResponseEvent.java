/*
 * Holds an EmptyResponse for the delink result. The payload is public, is also reachable through
 * its accessors, and stays null until it is assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EmptyResponse;

public class HsbcVisaDelinkResponseEvent extends BaseEvent {

    public EmptyResponse response;

    public HsbcVisaDelinkResponseEvent() {
    }

    public EmptyResponse getResponse() {
        return response;
    }

    public void setResponse(EmptyResponse response) {
        this.response = response;
    }
}
