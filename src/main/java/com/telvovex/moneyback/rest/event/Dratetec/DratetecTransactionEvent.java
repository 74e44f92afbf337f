package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferResponse;

/**
 * Carries an DratetecTransferResponse in the field named event; it stays null until set.
 */
public class DratetecTransactionEvent extends BaseEvent {
    public DratetecTransactionEvent() {
    }

    public DratetecTransferResponse event;

    public DratetecTransferResponse getEvent() {
        return event;
    }

    public void setEvent(DratetecTransferResponse event) {
        this.event = event;
    }
}
