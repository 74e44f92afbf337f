/*
 * An MB_dranoToAddVoucherResponse sits in the public event field of this BaseEvent subtype. No
 * constructor sets it, so it starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoToAddVoucherResponse;

public class MB_dranoToAddVoucherEvent extends BaseEvent {
    public MB_dranoToAddVoucherResponse event;

    public MB_dranoToAddVoucherResponse getEvent() {
        return event;
    }

    public void setEvent(MB_dranoToAddVoucherResponse event) {
        this.event = event;
    }
}
