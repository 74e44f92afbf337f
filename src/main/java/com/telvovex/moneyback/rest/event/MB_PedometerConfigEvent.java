/*
 * An MB_PedometerConfigResponse sits in the public event field. It starts null and is filled by
 * setEvent or by direct assignment.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerConfigResponse;

public class MB_PedometerConfigEvent extends BaseEvent {
    public MB_PedometerConfigResponse event;

    public MB_PedometerConfigResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerConfigResponse event) {
        this.event = event;
    }
}
