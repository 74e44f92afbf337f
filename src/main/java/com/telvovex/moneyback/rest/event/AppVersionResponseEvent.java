/*
 * Carries one AppVersionResponse; getResponse returns whatever setResponse last stored, or null if
 * it was never called.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.AppVersionResponse;

public class AppVersionResponseEvent extends BaseEvent {
    public AppVersionResponse response;

    public AppVersionResponse getResponse() {
        return response;
    }

    public void setResponse(AppVersionResponse response) {
        this.response = response;
    }
}
