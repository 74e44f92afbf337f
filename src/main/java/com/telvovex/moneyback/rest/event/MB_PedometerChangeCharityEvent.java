/*
 * An MB_PedometerChangeCharityResponse sits in the public event field of this BaseEvent subtype.
 * Nothing sets it at construction, so it starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerChangeCharityResponse;

public class MB_PedometerChangeCharityEvent extends BaseEvent {
    public MB_PedometerChangeCharityResponse event;

    public MB_PedometerChangeCharityResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerChangeCharityResponse event) {
        this.event = event;
    }
}
