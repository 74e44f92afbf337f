/*
 * BaseEvent subclass holding a RemoveTouchTokenResponse in a private field, so the getter and
 * setter are the only way in or out.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.RemoveTouchTokenResponse;

public class RemoveTouchTokenEvent extends BaseEvent {


    /**
     * Private, unlike most payload fields here; null until setResponse runs.
     */
    private RemoveTouchTokenResponse response;

    public RemoveTouchTokenResponse getResponse() {
        return response;
    }

    public void setResponse(RemoveTouchTokenResponse response) {
        this.response = response;
    }
}
