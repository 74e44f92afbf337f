/*
 * Carries one ExpiryPointResponse, stored by setResponse and returned as is by getResponse, null
 * beforehand.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ExpiryPointResponse;

public class ExpiryPointEvent extends BaseEvent {
    public ExpiryPointResponse response;

    public ExpiryPointResponse getResponse() {
        return response;
    }

    public void setResponse(ExpiryPointResponse response) {
        this.response = response;
    }
}
