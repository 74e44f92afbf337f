/*
 * Carries a TransactionHistoryResponse in the public field response; getResponse returns whatever
 * setResponse or a direct assignment last stored, and null before that.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

public class TransactionHistoryResponseEvent extends BaseEvent {

    public TransactionHistoryResponse response;

    public TransactionHistoryResponse getResponse() {
        return response;
    }

    public void setResponse(TransactionHistoryResponse response) {
        this.response = response;
    }
}
