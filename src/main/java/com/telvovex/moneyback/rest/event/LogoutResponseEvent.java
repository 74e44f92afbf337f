/*
 * Wraps a LogoutResponse in a BaseEvent subtype. The payload sits in the logoutResponse field,
 * which can be read directly or through its accessors and is null until assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.LogoutResponse;

public class LogoutResponseEvent extends BaseEvent {

    public LogoutResponse logoutResponse;

    public LogoutResponseEvent() {
        super();
    }

    public LogoutResponse getLogoutResponse() {
        return this.logoutResponse;
    }

    public void setLogoutResponse(LogoutResponse logoutResponse) {
        this.logoutResponse = logoutResponse;
    }

}
