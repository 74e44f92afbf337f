/*
 * Holds a WalletCountListResponse in a public field that getResponse reads and setResponse writes;
 * it starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.WalletCountListResponse;

public class WalletCountListResponseEvent extends BaseEvent {
    public WalletCountListResponse response;

    public WalletCountListResponse getResponse() {
        return response;
    }

    public void setResponse(WalletCountListResponse response) {
        this.response = response;
    }
}
