/*
 * Wraps a DratetecAddResponse in the public field event, read through getEvent and written through
 * setEvent or by direct assignment; it stays null until set.
 */
package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecAddResponse;

public class DratetecAddEvent extends BaseEvent {
    public DratetecAddEvent() {
    }

    public DratetecAddResponse event;

    public DratetecAddResponse getEvent() {
        return event;
    }

    public void setEvent(DratetecAddResponse event) {
        this.event = event;
    }
}
