/*
 * Holds a ChangePasswordResponse in a public field that is null until setResponse stores one;
 * getResponse returns it as is.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ChangePasswordResponse;

public class ChangePasswordResponseEvent extends BaseEvent {

    public ChangePasswordResponse response;

    public ChangePasswordResponse getResponse() {
        return response;
    }

    public void setResponse(ChangePasswordResponse response) {
        this.response = response;
    }
}
