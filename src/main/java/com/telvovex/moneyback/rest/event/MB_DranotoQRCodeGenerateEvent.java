package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;

/**
 * Shares its payload type with MB_DranotoQRCodeQueryEvent, so only the class separates the two
 * results.
 */
public class MB_DranotoQRCodeGenerateEvent extends BaseEvent {
    public MB_dranoToQRCodeGenerateResponse event;

    public MB_dranoToQRCodeGenerateResponse getEvent() {
        return event;
    }

    public void setEvent(MB_dranoToQRCodeGenerateResponse event) {
        this.event = event;
    }
}
