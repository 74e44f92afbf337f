package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DrateTecResponse;

/**
 * Carries an DrateTecResponse, which is null until setResponse is called.
 */
public class DrateTecResponseEvent extends BaseEvent {

    public DrateTecResponse response;

    public DrateTecResponse getResponse() {
        return response;
    }

    public void setResponse(DrateTecResponse response) {
        this.response = response;
    }
}
