/*
 * Holds an EmptyResponse in the public field response, read by getResponse and written by
 * setResponse; it is null until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.EmptyResponse;

public class trustDResponseEvent extends BaseEvent {

    public EmptyResponse response;

    public EmptyResponse getResponse() {
        return response;
    }

    public void setResponse(EmptyResponse response) {
        this.response = response;
    }


}
