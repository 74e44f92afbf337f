/*
 * Wraps a MemberActionTokenResponse in a BaseEvent subclass, naming the response type by its full
 * package path instead of importing it; the public field and the getter and setter all read and
 * write the same reference.
 */
package com.telvovex.moneyback.rest.event.ProfileChange;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class MemberActionTokenResponseEvent extends BaseEvent {

    public com.telvovex.moneyback.rest.model.response.ProfileChange.MemberActionTokenResponse response;

    public com.telvovex.moneyback.rest.model.response.ProfileChange.MemberActionTokenResponse getResponse() {
        return response;
    }

    public void setResponse(com.telvovex.moneyback.rest.model.response.ProfileChange.MemberActionTokenResponse response) {
        this.response = response;
    }
}
