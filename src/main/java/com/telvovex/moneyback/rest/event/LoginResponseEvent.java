/*
 * Wraps a LoginResponse in a BaseEvent subtype. Unlike most sibling events, its payload field and
 * accessors are named loginResponse rather than response.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LoginResponse;

public class LoginResponseEvent extends BaseEvent {

    public LoginResponse loginResponse;

    public LoginResponseEvent() {
        super();
    }

    public LoginResponse getLoginResponse() {
        return this.loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

}
