package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransactionHistoryResponse;

/**
 * Carries an DratetecTransactionHistoryResponse in the field named event; getEvent returns null
 * until one is assigned.
 */
public class DratetecTransactionHistoryEvent extends BaseEvent {
    public DratetecTransactionHistoryEvent() {
    }

    public DratetecTransactionHistoryResponse event;

    public DratetecTransactionHistoryResponse getEvent() {
        return event;
    }

    public void setEvent(DratetecTransactionHistoryResponse event) {
        this.event = event;
    }
}
