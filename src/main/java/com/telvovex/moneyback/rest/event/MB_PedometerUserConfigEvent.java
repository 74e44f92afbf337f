/*
 * An MB_PedometerUserConfigResponse sits in the public event field. This class is distinct from
 * the general pedometer config event, and the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerUserConfigResponse;

public class MB_PedometerUserConfigEvent extends BaseEvent {
    public MB_PedometerUserConfigResponse event;

    public MB_PedometerUserConfigResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerUserConfigResponse event) {
        this.event = event;
    }
}
