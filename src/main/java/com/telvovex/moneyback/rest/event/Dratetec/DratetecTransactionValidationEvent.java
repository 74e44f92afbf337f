package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferValidationResponse;

/**
 * Carries an DratetecTransferValidationResponse in the field named event; null until setEvent or a
 * direct assignment.
 */
public class DratetecTransactionValidationEvent extends BaseEvent {
    public DratetecTransactionValidationEvent() {
    }

    public DratetecTransferValidationResponse event;

    public DratetecTransferValidationResponse getEvent() {
        return event;
    }

    public void setEvent(DratetecTransferValidationResponse event) {
        this.event = event;
    }
}
