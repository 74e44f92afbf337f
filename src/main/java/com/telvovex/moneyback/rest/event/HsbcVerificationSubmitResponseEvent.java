/*
 * Carries a PostSmsVerificationSubmitResponse, named differently from the event itself;
 * getResponse returns whatever setResponse last stored, or null if nothing was set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSubmitResponse;

public class HsbcVerificationSubmitResponseEvent extends BaseEvent {
    public PostSmsVerificationSubmitResponse response;

    public PostSmsVerificationSubmitResponse getResponse() {
        return response;
    }

    public void setResponse(PostSmsVerificationSubmitResponse response) {
        this.response = response;
    }
}
