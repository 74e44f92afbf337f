/*
 * Wraps a FAQResponse in a public field that remains null until setResponse assigns it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.FAQResponse;

public class FAQResponseEvent extends BaseEvent {
    public FAQResponse response;

    public FAQResponse getResponse() {
        return response;
    }

    public void setResponse(FAQResponse response) {
        this.response = response;
    }
}
