/*
 * Carries an OfferDetailItemResponse with a request code and a flag, each a public field set on
 * its own. No constructor is defined, so reqCode and response start null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.OfferDetailItemResponse;

public class OfferDetailItemResponseEvent extends BaseEvent {
    public String reqCode;

    public OfferDetailItemResponse response;

    /**
     * This defaults to false. Its accessor isFromInbox() shares the field's name, which Java
     * allows.
     */
    public boolean isFromInbox;

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }

    public OfferDetailItemResponse getResponse() {
        return response;
    }

    public void setResponse(OfferDetailItemResponse response) {
        this.response = response;
    }

    public boolean isFromInbox() {
        return isFromInbox;
    }

    public void setFromInbox(boolean fromInbox) {
        isFromInbox = fromInbox;
    }
}
