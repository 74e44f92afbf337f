/*
 * Holds a ForgetPasswordResponse; the submit and verify events carry the same type, so only the
 * class tells the three apart.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;

public class ForgetPasswordResponseEvent extends BaseEvent {

    public ForgetPasswordResponse response;

    public ForgetPasswordResponse getResponse() {
        return response;
    }

    public void setResponse(ForgetPasswordResponse response) {
        this.response = response;
    }
}
