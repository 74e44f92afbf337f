/*
 * An MB_PedometerUpdateActivityListResponse sits in the public event field. This class is separate
 * from the get-activity-list event, and the field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerUpdateActivityListResponse;

public class MB_PedometerUpdateActivityListEvent extends BaseEvent {
    public MB_PedometerUpdateActivityListResponse event;

    public MB_PedometerUpdateActivityListResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerUpdateActivityListResponse event) {
        this.event = event;
    }
}
