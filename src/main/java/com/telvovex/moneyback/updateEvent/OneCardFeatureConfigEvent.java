/*
 * Wraps a OneCardFeatureConfigResponse in a BaseEvent subclass. The response is filled after
 * construction through setResponses, so the getter returns null until that call.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.OneCardFeatureConfigResponse;

public class OneCardFeatureConfigEvent extends BaseEvent {

    public OneCardFeatureConfigResponse oneCardFeatureConfigResponse;
    public OneCardFeatureConfigEvent() {
        // Explicitly calls the no-argument BaseEvent constructor, the same one Java would call
        // implicitly.
        super();
    }

    public OneCardFeatureConfigResponse getOneCardFeatureConfigResponse() {
        return oneCardFeatureConfigResponse;
    }

    public void setResponses(OneCardFeatureConfigResponse oneCardFeatureConfigResponse) {
        this.oneCardFeatureConfigResponse = oneCardFeatureConfigResponse;
    }
}
