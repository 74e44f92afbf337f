/*
 * Holds an asiaMilesinitResponse, a type whose name begins in lower case, and is null until
 * setResponse assigns it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;

public class AsiaMilesinitResponseEvent extends BaseEvent {

    public asiaMilesinitResponse response;

    public asiaMilesinitResponse getResponse() {
        return response;
    }

    public void setResponse(asiaMilesinitResponse response) {
        this.response = response;
    }
}
