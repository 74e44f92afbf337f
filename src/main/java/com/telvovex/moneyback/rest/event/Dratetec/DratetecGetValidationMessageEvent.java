package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecGetValidationMessageResponse;

/**
 * Carries an DratetecGetValidationMessageResponse in the event field; getEvent returns null until
 * setEvent or a direct assignment.
 */
public class DratetecGetValidationMessageEvent extends BaseEvent {
    public DratetecGetValidationMessageEvent() {
    }

    public DratetecGetValidationMessageResponse event;

    public DratetecGetValidationMessageResponse getEvent() {
        return event;
    }

    public void setEvent(DratetecGetValidationMessageResponse event) {
        this.event = event;
    }
}
