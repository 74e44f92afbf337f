/*
 * Holds an EmptyResponse for the delink result. The link and the other delink events carry the
 * same type, so only the class tells them apart.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EmptyResponse;

public class OctopusDelinkResponseEvent extends BaseEvent {

    public EmptyResponse response;

    public OctopusDelinkResponseEvent() {
    }

    public EmptyResponse getResponse() {
        return response;
    }

    public void setResponse(EmptyResponse response) {
        this.response = response;
    }
}
