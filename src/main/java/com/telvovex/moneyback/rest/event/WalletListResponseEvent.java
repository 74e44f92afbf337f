/*
 * Holds a WalletListResponse in a public field; getResponse returns whatever was last stored, or
 * null before any assignment.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.WalletListResponse;

public class WalletListResponseEvent extends BaseEvent {

    public WalletListResponse response;

    public WalletListResponse getResponse() {
        return response;
    }

    public void setResponse(WalletListResponse response) {
        this.response = response;
    }



}
