/*
 * Holds a plain BaseStatus rather than a dedicated response type, null until setResponse stores
 * one.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class EssoTransferResponseEvent extends BaseEvent  {

    public BaseStatus response;

    public BaseStatus getResponse() {
        return response;
    }

    public void setResponse(BaseStatus response) {
        this.response = response;
    }
}
