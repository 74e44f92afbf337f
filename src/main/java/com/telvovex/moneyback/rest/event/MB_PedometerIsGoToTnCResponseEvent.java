/*
 * An MB_PedometerIsGoToTnCResponse sits in the public event field of this BaseEvent subtype. No
 * constructor is defined, so the payload starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerIsGoToTnCResponse;

public class MB_PedometerIsGoToTnCResponseEvent extends BaseEvent {
    public MB_PedometerIsGoToTnCResponse event;

    public MB_PedometerIsGoToTnCResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerIsGoToTnCResponse event) {
        this.event = event;
    }
}
