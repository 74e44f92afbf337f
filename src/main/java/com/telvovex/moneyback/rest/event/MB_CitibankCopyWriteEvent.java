/*
 * Keeps the copy-writing response in a public field called event. With no explicit constructor,
 * that field is null until setEvent runs.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_CitiBankCopyWritingResponse;

public class MB_CitibankCopyWriteEvent extends BaseEvent {
    public MB_CitiBankCopyWritingResponse event;

    public MB_CitiBankCopyWritingResponse getEvent() {
        return event;
    }

    public void setEvent(MB_CitiBankCopyWritingResponse event) {
        this.event = event;
    }
}
