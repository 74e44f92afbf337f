/*
 * Wraps a MemberSubscriptionResponse as a BaseEvent subtype. The payload lives in a public field,
 * so getResponse and direct reads see the same value, which is null until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MemberSubscriptionResponse;

public class MemberSubscriptionResponseEvent extends BaseEvent {

    public MemberSubscriptionResponse response;

    public MemberSubscriptionResponseEvent() {
        super();
    }

    public MemberSubscriptionResponse getResponse() {
        return this.response;
    }

    public void setResponse(MemberSubscriptionResponse response) {
        this.response = response;
    }

}
