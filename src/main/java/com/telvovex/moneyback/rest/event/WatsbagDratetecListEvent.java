/*
 * Wraps a WatsbagDratetecListResponse in a public field that callers may set through setResponse
 * or by direct assignment, and read through getResponse.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.WatsbagDratetecListResponse;

/**
 * Holds a WatsbagDratetecListResponse; response is null until assigned.
 */
public class WatsbagDratetecListEvent extends BaseEvent{

    public WatsbagDratetecListResponse response;

    public WatsbagDratetecListResponse getResponse() {
        return response;
    }

    public void setResponse(WatsbagDratetecListResponse response) {
        this.response = response;
    }
}
