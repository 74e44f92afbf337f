/*
 * Holds a PostSmsVerificationSendResponse, a type whose name differs from the event's own, in a
 * public field that is null until setResponse assigns it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSendResponse;

public class HsbcVerificationSendResponseEvent extends BaseEvent {

    public PostSmsVerificationSendResponse response;

    public PostSmsVerificationSendResponse getResponse() {
        return response;
    }

    public void setResponse(PostSmsVerificationSendResponse response) {
        this.response = response;
    }
}
