package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.BaseStatus;

/**
 * Carries only a BaseStatus; a separate type from WatsbagDratetecOCREvent.
 */
public class WatsbagDratetecOCRSendEvent extends BaseEvent {

    public BaseStatus response;

    public BaseStatus getResponse() {
        return response;
    }

    public void setResponse(BaseStatus response) {
        this.response = response;
    }

}
