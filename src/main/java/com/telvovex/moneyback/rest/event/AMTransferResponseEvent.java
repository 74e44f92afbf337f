/*
 * Holds one AMTransferResponse in a public field that stays null until setResponse stores it;
 * getResponse returns it unchanged.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.AMTransferResponse;

public class AMTransferResponseEvent extends BaseEvent{
    public AMTransferResponse response;

    public AMTransferResponse getResponse() {
        return response;
    }

    public void setResponse(AMTransferResponse response) {
        this.response = response;
    }
}
