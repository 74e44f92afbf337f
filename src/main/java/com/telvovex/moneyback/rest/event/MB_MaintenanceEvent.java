/*
 * Pairs an MB_MaintenanceResponse with a language string. Language has a getter but no setter, so
 * it can only be filled through its public field.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_MaintenanceResponse;

public class MB_MaintenanceEvent extends BaseEvent {
    public MB_MaintenanceResponse event;
    public String language;

    public MB_MaintenanceResponse getEvent() {
        return event;
    }

    public void setEvent(MB_MaintenanceResponse event) {
        this.event = event;
    }

    public String getLanguage() {
        return language;
    }
}
