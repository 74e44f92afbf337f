/*
 * Pairs a MyAccountProfileConstantStringResponse with a type string. Both start null, since no
 * constructor is defined.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;

public class MyAccountProfileConstantStringResponseEvent extends BaseEvent {

    public MyAccountProfileConstantStringResponse myAccountProfileConstantStringResponse;
    /**
     * This is set and read apart from the response, and nothing here ties its value to the
     * payload, so callers must keep the two consistent.
     */
    public String type;

    public MyAccountProfileConstantStringResponse getMyAccountProfileConstantStringResponse() {
        return myAccountProfileConstantStringResponse;
    }

    public void setMyAccountProfileConstantStringResponse(MyAccountProfileConstantStringResponse myAccountProfileConstantStringResponse) {
        this.myAccountProfileConstantStringResponse = myAccountProfileConstantStringResponse;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
