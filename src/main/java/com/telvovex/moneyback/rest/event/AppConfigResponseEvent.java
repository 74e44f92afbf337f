/*
 * Carries a single AppConfigResponse, null until setResponse assigns it, and returns it as stored
 * from getResponse.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.AppConfigResponse;

public class AppConfigResponseEvent extends BaseEvent {
    public AppConfigResponse response;

    public AppConfigResponse getResponse() {
        return response;
    }

    public void setResponse(AppConfigResponse response) {
        this.response = response;
    }
}
