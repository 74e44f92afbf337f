/*
 * Holds an AppModeListResponse in a public field that remains null until setResponse stores a
 * value in it.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.AppModeListResponse;

public class AppModeListResponseEvent extends BaseEvent  {
    public AppModeListResponse response;

    public AppModeListResponse getResponse() {
        return response;
    }

    public void setResponse(AppModeListResponse response) {
        this.response = response;
    }
}
