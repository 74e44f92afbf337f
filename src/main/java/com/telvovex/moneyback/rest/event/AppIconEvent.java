/*
 * Wraps one AppIconResponse; the public field is null until setResponse fills it and getResponse
 * hands it back.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.AppIconResponse;

public class AppIconEvent extends BaseEvent {
    public AppIconResponse response;

    public AppIconResponse getResponse() {
        return response;
    }

    public void setResponse(AppIconResponse response) {
        this.response = response;
    }
}
