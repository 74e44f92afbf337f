/*
 * Wraps an MGMConfigResponse as a BaseEvent subtype. Its empty constructor still runs the
 * superclass constructor implicitly, and the response starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MGMConfigResponse;

public class MGMConfigResponseEvent extends BaseEvent {

    public MGMConfigResponse response;

    public MGMConfigResponseEvent() {
    }

    public MGMConfigResponse getResponse() {
        return response;
    }

    public void setResponse(MGMConfigResponse response) {
        this.response = response;
    }
    
}
