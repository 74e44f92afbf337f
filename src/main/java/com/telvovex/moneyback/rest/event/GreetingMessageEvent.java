/*
 * Holds one GreetingMessageResponse, null until setResponse stores it, and returns it unchanged
 * from getResponse.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.GreetingMessageResponse;

public class GreetingMessageEvent extends BaseEvent {
    public GreetingMessageResponse response;

    public GreetingMessageResponse getResponse() {
        return response;
    }

    public void setResponse(GreetingMessageResponse response) {
        this.response = response;
    }
}
