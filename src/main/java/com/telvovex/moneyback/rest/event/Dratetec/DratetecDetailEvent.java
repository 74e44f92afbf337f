package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;

/**
 * Holds an DratetecDetailResponse in the field named event; it starts null.
 */
public class DratetecDetailEvent extends BaseEvent {
    public DratetecDetailEvent() {
    }

    public DratetecDetailResponse event;

    public DratetecDetailResponse getEvent() {
        return event;
    }

    public void setEvent(DratetecDetailResponse event) {
        this.event = event;
    }
}
