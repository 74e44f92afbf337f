/*
 * An MB_dranoTo_Transaction_History_response sits in the public event field, so the history result
 * travels as a BaseEvent subtype. It is null until assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoTo_Transaction_History_response;

public class MB_DranotoTransactionHistoryEvent extends BaseEvent {
    public MB_dranoTo_Transaction_History_response event;

    public MB_dranoTo_Transaction_History_response getEvent() {
        return event;
    }

    public void setEvent(MB_dranoTo_Transaction_History_response event) {
        this.event = event;
    }
}
