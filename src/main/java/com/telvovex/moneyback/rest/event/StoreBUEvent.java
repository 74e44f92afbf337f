/*
 * BaseEvent subclass holding a StoreBUResponse in a private field, so access goes only through the
 * getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreBUResponse;

public class StoreBUEvent extends BaseEvent{

    /**
     * Null until setResponse runs.
     */
    private StoreBUResponse response;

    public StoreBUResponse getResponse() {
        return response;
    }

    public void setResponse(StoreBUResponse response) {
        this.response = response;
    }
}
