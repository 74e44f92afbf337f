package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

/**
 * The payload type is MB_dranoTo_list_response, held in the public event field.
 */
public class MB_dranoToListEvent extends BaseEvent {
    public MB_dranoTo_list_response event;

    public MB_dranoTo_list_response getEvent() {
        return event;
    }

    public void setEvent(MB_dranoTo_list_response event) {
        this.event = event;
    }
}
