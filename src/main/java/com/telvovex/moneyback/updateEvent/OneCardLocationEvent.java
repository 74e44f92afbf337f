/*
 * Wraps a OneCardLocationResponse in a BaseEvent subclass; the constructor sets nothing, so the
 * response reads as null until setResponses runs.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.OneCardLocationResponse;

public class OneCardLocationEvent extends BaseEvent {

    public OneCardLocationResponse oneCardLocationResponse;
    public OneCardLocationEvent() {
        super();
    }

    public OneCardLocationResponse getOneCardLocationResponse() {
        return oneCardLocationResponse;
    }

    /**
     * This setter is named setResponses, as in the feature-config event, while the getter uses the
     * full field name.
     */
    public void setResponses(OneCardLocationResponse oneCardLocationResponse) {
        this.oneCardLocationResponse = oneCardLocationResponse;
    }
}
