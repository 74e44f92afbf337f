package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;

public class DrateTecListEvent extends BaseEvent {

    /**
     * Holds the DrateTecListResponse even though the field is named event.
     */
    public DrateTecListResponse event;

    public DrateTecListResponse getEvent() {
        return event;
    }

    public void setEvent(DrateTecListResponse event) {
        this.event = event;
    }
}
