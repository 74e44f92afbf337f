/*
 * Pairs a RegionResponse with a language string in a BaseEvent subclass; unlike most neighbours
 * the payload field is named regionResponse, so its accessors are getRegionResponse and
 * setRegionResponse rather than getResponse and setResponse.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.RegionResponse;

public class RegionResponseEvent extends BaseEvent{

    /**
     * Public and unchecked; null until set.
     */
    public String language;

    /**
     * Null until assigned; set independently of language.
     */
    public RegionResponse regionResponse;

    public String getLanguage() {
        return language;
    }

    public RegionResponse getRegionResponse() {
        return regionResponse;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegionResponse(RegionResponse regionResponse) {
        this.regionResponse = regionResponse;
    }
}
