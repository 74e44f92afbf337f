/*
 * Carries a VipInfoResponse in the public field response; it is null until setResponse or a direct
 * assignment fills it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.VipInfoResponse;

public class VipInfoResponseEvent extends BaseEvent{

    public VipInfoResponse response;

    public VipInfoResponse getResponse() {
        return response;
    }

    public void setResponse(VipInfoResponse response) {
        this.response = response;
    }
}
