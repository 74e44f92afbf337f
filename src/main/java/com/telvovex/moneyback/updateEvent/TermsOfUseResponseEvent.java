/*
 * Extends BaseEvent with a TermsOfUseResponse and a language string, both public and also reached
 * through accessors.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.TermsOfUseResponse;

public class TermsOfUseResponseEvent extends BaseEvent{
    public TermsOfUseResponse termsOfUseResponse;
    public String language;

    public String getLanguage() {
        return language;
    }

    /**
     * Named getResponse and setResponse rather than after the field, so these accessors read and
     * write termsOfUseResponse.
     */
    public TermsOfUseResponse getResponse() {
        return termsOfUseResponse;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResponse(TermsOfUseResponse termsOfUseResponse) {
        this.termsOfUseResponse = termsOfUseResponse;
    }
}
