/*
 * Pairs a TandCContentResponse with a language string, each in its own public field with a getter
 * and setter; both start null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.TandCContentResponse;

public class TandCContentResponseEvent extends BaseEvent {
    public TandCContentResponse response;
    /**
     * Set independently of response; nothing in this class ties the two values together.
     */
    public String language;

    public String getLanguage() {
        return language;
    }

    public TandCContentResponse getResponse() {
        return response;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResponse(TandCContentResponse response) {
        this.response = response;
    }
}
