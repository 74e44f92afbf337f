/*
 * Bundles a DistrictResponse with a language string; the two are independent public fields with
 * separate setters, and either stays null if its setter is never called.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DistrictResponse;

public class DistrictResponseEvent extends BaseEvent {
    public String language;
    public DistrictResponse districtResponse;

    public DistrictResponse getDistrictResponse() {
        return districtResponse;
    }

    public void setDistrictResponse(DistrictResponse districtResponse) {
        this.districtResponse = districtResponse;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
