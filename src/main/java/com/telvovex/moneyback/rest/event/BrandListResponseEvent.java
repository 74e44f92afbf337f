/*
 * Carries one BrandListResponse, stored by setResponse and returned as is by getResponse, with
 * null beforehand.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.BrandListResponse;

public class BrandListResponseEvent extends BaseEvent {
    public BrandListResponse response;

    public BrandListResponse getResponse() {
        return response;
    }

    public void setResponse(BrandListResponse response) {
        this.response = response;
    }
}
