/*
 * Holds a Dratetec_list_response in the public field event, reached through getResponse and
 * setResponse rather than getEvent and setEvent.
 */
package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

public class DratetecListEvent extends BaseEvent{
    public DratetecListEvent() {
    }

    public Dratetec_list_response event;

    public Dratetec_list_response getResponse() {
        return event;
    }

    public void setResponse(Dratetec_list_response event) {
        this.event = event;
    }
}
