/*
 * An MB_PedometerStartPedometerResponse sits in the public event field, so the start result
 * travels as a BaseEvent subtype. It starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerStartPedometerResponse;

public class MB_PedometerStartPedometerEvent extends BaseEvent {
    public MB_PedometerStartPedometerResponse event;

    public MB_PedometerStartPedometerResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerStartPedometerResponse event) {
        this.event = event;
    }
}
