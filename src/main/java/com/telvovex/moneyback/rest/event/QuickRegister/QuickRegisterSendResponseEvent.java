/*
 * Wraps a QuickRegisterSendResponse in a BaseEvent subclass; the response sits in a public field
 * that getResponse and setResponse read and write.
 */
package com.telvovex.moneyback.rest.event.QuickRegister;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterSendResponse;

public class QuickRegisterSendResponseEvent extends BaseEvent {
    public QuickRegisterSendResponse response;

    public QuickRegisterSendResponse getResponse() {
        return response;
    }

    public void setResponse(QuickRegisterSendResponse response) {
        this.response = response;
    }
}
