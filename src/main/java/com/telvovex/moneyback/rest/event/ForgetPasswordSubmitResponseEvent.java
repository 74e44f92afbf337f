/*
 * Carries a ForgetPasswordResponse, the same type as the plain and verify password events, null
 * until setResponse stores it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;

public class ForgetPasswordSubmitResponseEvent extends BaseEvent{
    public ForgetPasswordResponse response;

    public ForgetPasswordResponse getResponse() {
        return response;
    }

    public void setResponse(ForgetPasswordResponse response) {
        this.response = response;
    }
}
