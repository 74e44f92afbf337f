/*
 * An MB_dranoToShareFDValidationResponse sits in the public event field, kept apart by class from
 * the share event itself. It starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDValidationResponse;

public class MB_dranoToShareFDValidationEvent extends BaseEvent {
    public MB_dranoToShareFDValidationResponse event;

    public MB_dranoToShareFDValidationResponse getEvent() {
        return event;
    }

    public void setEvent(MB_dranoToShareFDValidationResponse event) {
        this.event = event;
    }
}
