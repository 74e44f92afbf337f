/*
 * Wraps a QuickRegisterVerificationCheckResponse in a BaseEvent subclass; the field is public, so
 * setResponse is one of two ways to fill it, and it stays null until one is used.
 */
package com.telvovex.moneyback.rest.event.QuickRegister;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterVerificationCheckResponse;

public class QuickRegisterVerificationCheckEvent extends BaseEvent {

    public QuickRegisterVerificationCheckResponse response;

    public QuickRegisterVerificationCheckResponse getResponse() {
        return response;
    }

    public void setResponse(QuickRegisterVerificationCheckResponse response) {
        this.response = response;
    }
}
