/*
 * Pairs a BaseStatus result with a separate status string; the two fields are independent, null
 * until set, and neither is derived from the other.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class UpdateInboxStatusResponseEvent extends BaseEvent {
    public BaseStatus response;
    public String status;

    public BaseStatus getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setResponse(BaseStatus response) {
        this.response = response;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
