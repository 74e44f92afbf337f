/*
 * Holds a UserStatisticsResponse in the public field response; getResponse returns null until
 * setResponse or a direct assignment stores one.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.UserStatisticsResponse;

public class UserStatisticsResponseEvent extends BaseEvent{

    public UserStatisticsResponse response;

    public UserStatisticsResponse getResponse() {
        return response;
    }

    public void setResponse(UserStatisticsResponse response) {
        this.response = response;
    }
}
