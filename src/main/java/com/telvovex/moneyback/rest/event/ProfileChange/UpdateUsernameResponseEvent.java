/*
 * Wraps an UpdateUsernameResponse in a BaseEvent subclass; the public response field and its
 * getter and setter refer to the same value.
 */
package com.telvovex.moneyback.rest.event.ProfileChange;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

public class UpdateUsernameResponseEvent extends BaseEvent {

    public UpdateUsernameResponse response;

    public UpdateUsernameResponse getResponse() {
        return response;
    }

    public void setResponse(UpdateUsernameResponse response) {
        this.response = response;
    }
}
