/*
 * Wraps an UpdateUsernameResponse in a BaseEvent subclass with the same shape as
 * UpdateUsernameResponseEvent, so the event type, not its payload, tells the two apart.
 */
package com.telvovex.moneyback.rest.event.ProfileChange;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

public class UpdateUsernameVerifyEvent extends BaseEvent {

    public UpdateUsernameResponse response;

    public UpdateUsernameResponse getResponse() {
        return response;
    }

    public void setResponse(UpdateUsernameResponse response) {
        this.response = response;
    }
}
