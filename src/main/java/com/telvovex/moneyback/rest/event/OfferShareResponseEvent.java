/*
 * Carries the share result as a plain BaseStatus rather than a response model. The payload is
 * public and null until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class OfferShareResponseEvent extends BaseEvent {

    public BaseStatus response;

    public OfferShareResponseEvent() {
        super();
    }

    public BaseStatus getResponse() {
        return this.response;
    }

    public void setResponse(BaseStatus response) {
        this.response = response;
    }

}
