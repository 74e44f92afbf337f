/*
 * An MB_PedometerGetActivityListResponse sits in the public event field. This class is separate
 * from the update-activity-list event, and the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerGetActivityListResponse;

public class MB_PedometerGetActivityListEvent extends BaseEvent {
    public MB_PedometerGetActivityListResponse event;

    public MB_PedometerGetActivityListResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerGetActivityListResponse event) {
        this.event = event;
    }
}
