/*
 * Carries the LoginResponse of an automatic login next to the success flag and messages from
 * BaseEvent; response stays null until setResponse is called.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LoginResponse;

public class AutoLoginResponseEvent extends BaseEvent {
    public LoginResponse response;

    public LoginResponse getResponse() {
        return response;
    }

    public void setResponse(LoginResponse response) {
        this.response = response;
    }
}
