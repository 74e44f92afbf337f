/*
 * An MB_dranoToShareFDResponse sits in the public event field. No constructor sets it, so it stays
 * null until assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDResponse;

public class MB_DranotoShareFDEvent extends BaseEvent {
    public MB_dranoToShareFDResponse event;

    public MB_dranoToShareFDResponse getEvent() {
        return event;
    }

    public void setEvent(MB_dranoToShareFDResponse event) {
        this.event = event;
    }
}
