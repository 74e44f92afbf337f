/*
 * An MB_PedometerShareUrlResponse sits in the public event field. setEvent and direct field
 * assignment are equivalent, and the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerShareUrlResponse;

public class MB_PedometerShareUrlResponseEvent extends BaseEvent {
    public MB_PedometerShareUrlResponse event;

    public MB_PedometerShareUrlResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerShareUrlResponse event) {
        this.event = event;
    }
}
