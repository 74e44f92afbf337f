/*
 * Keeps the QR-code query result, typed as MB_dranoToQRCodeGenerateResponse. Handlers must use
 * this class, not the payload type, to tell a query result from a generate result.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;

public class MB_DranotoQRCodeQueryEvent extends BaseEvent {
    public MB_dranoToQRCodeGenerateResponse event;

    public MB_dranoToQRCodeGenerateResponse getEvent() {
        return event;
    }

    public void setEvent(MB_dranoToQRCodeGenerateResponse event) {
        this.event = event;
    }
}
