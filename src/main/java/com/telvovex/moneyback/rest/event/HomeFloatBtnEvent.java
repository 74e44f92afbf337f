/*
 * Wraps one HomeFloatBtnResponse in a public field that stays null until setResponse stores a
 * value.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.HomeFloatBtnResponse;

public class HomeFloatBtnEvent extends BaseEvent {
    public HomeFloatBtnResponse response;

    public HomeFloatBtnResponse getResponse() {
        return response;
    }

    public void setResponse(HomeFloatBtnResponse response) {
        this.response = response;
    }
}
