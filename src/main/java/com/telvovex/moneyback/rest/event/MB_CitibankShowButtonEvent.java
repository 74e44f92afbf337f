/*
 * Keeps the show-button response in a public field called event. The default constructor leaves it
 * null until setEvent or a direct assignment fills it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_CitiBankShowButtonResponse;

public class MB_CitibankShowButtonEvent extends BaseEvent {
    public MB_CitiBankShowButtonResponse event;

    public MB_CitiBankShowButtonResponse getEvent() {
        return event;
    }

    public void setEvent(MB_CitiBankShowButtonResponse event) {
        this.event = event;
    }
}
