package com.telvovex.moneyback.rest.event.WelveNia;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.WelveNia.WelveNiaResponse;

/**
 * Carries a WelveNiaResponse; the explicit no-argument constructor leaves response null
 * until it is assigned.
 */
public class WelveNiaListEvent extends BaseEvent {
    public WelveNiaListEvent() {
    }

    public WelveNiaResponse response;

    public WelveNiaResponse getResponse() {
        return response;
    }

    public void setResponse(WelveNiaResponse response) {
        this.response = response;
    }
}
