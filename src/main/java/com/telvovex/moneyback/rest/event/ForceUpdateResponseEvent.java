/*
 * Holds a ForceUpdateResponse in the field forceUpdateResponse; the explicit no-argument
 * constructor adds nothing to the default one, and the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.ForceUpdateResponse;

public class ForceUpdateResponseEvent extends BaseEvent{
    public ForceUpdateResponseEvent(){}
    public ForceUpdateResponse forceUpdateResponse;

    public ForceUpdateResponse getForceUpdateResponse() {
        return forceUpdateResponse;
    }

    public void setForceUpdateResponse(ForceUpdateResponse forceUpdateResponse) {
        this.forceUpdateResponse = forceUpdateResponse;
    }
}
