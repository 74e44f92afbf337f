/*
 * Carries a WatsbagDratetecFeatureOfferResponse in a public field with a getter and setter;
 * getResponse returns null until a value is stored.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureOfferResponse;

public class WatsbagDratetecFeatureOfferEvent extends BaseEvent {

    public WatsbagDratetecFeatureOfferResponse response;

    public WatsbagDratetecFeatureOfferResponse getResponse() {
        return response;
    }

    public void setResponse(WatsbagDratetecFeatureOfferResponse response) {
        this.response = response;
    }

}
