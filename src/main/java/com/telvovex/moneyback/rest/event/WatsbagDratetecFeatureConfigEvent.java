/*
 * Carries a WatsbagDratetecFeatureConfigResponse in the public field response, written by
 * setResponse or directly and read by getResponse; it starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureConfigResponse;

public class WatsbagDratetecFeatureConfigEvent extends BaseEvent {

    public WatsbagDratetecFeatureConfigResponse response;

    public WatsbagDratetecFeatureConfigResponse getResponse() {
        return response;
    }

    public void setResponse(WatsbagDratetecFeatureConfigResponse response) {
        this.response = response;
    }


}
