/*
 * Carries a WalletIDListResponse in the public field response, accessed through getResponse and
 * setResponse; it is null until assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.WalletIDListResponse;

public class WalletIDListResponseEvent extends BaseEvent {

    public WalletIDListResponse response;

    public WalletIDListResponse getResponse() {
        return response;
    }

    public void setResponse(WalletIDListResponse response) {
        this.response = response;
    }


}
