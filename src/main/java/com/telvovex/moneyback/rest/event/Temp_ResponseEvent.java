/*
 * Holds a single Temp_Response in a public field with a getter and setter; it is null until
 * assigned.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.Temp_Response;

public class Temp_ResponseEvent extends BaseEvent{
    public Temp_Response response;

    public Temp_Response getResponse() {
        return response;
    }

    public void setResponse(Temp_Response response) {
        this.response = response;
    }
}
