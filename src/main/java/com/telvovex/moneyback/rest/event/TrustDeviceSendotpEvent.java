/*
 * Carries an UpdateUsernameResponse, imported from the ProfileChange response package, in a public
 * field with a getter and setter.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

public class TrustDeviceSendotpEvent extends BaseEvent {

    public UpdateUsernameResponse response;

    public UpdateUsernameResponse getResponse() {
        return response;
    }

    public void setResponse(UpdateUsernameResponse response) {
        this.response = response;
    }
}
