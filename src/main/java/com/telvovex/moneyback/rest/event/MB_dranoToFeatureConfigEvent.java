/*
 * An MB_dranoToFeatureConfigResponse sits in the public event field. setEvent and direct
 * assignment act the same, and the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoToFeatureConfigResponse;

public class MB_dranoToFeatureConfigEvent extends BaseEvent {
    public MB_dranoToFeatureConfigResponse event;

    public MB_dranoToFeatureConfigResponse getEvent() {
        return event;
    }

    public void setEvent(MB_dranoToFeatureConfigResponse event) {
        this.event = event;
    }
}
