/*
 * Holds a VIPResponse in a public field with a getter and setter; the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.VIPResponse;

public class VIPResponseEvent extends BaseEvent {

    public VIPResponse response;

    public VIPResponse getResponse() {
        return response;
    }

    public void setResponse(VIPResponse response) {
        this.response = response;
    }
}
