/*
 * Carries a list of MB_UpdatePedometerObject request objects with an isActvity flag that defaults
 * to false; the public field and the isActvity() accessor share one name, which Java allows for a
 * field and a method.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerObject;

import java.util.ArrayList;

public class GoogleFitUpdateEvent extends BaseEvent {
    public ArrayList<MB_UpdatePedometerObject> response;
    public boolean isActvity;

    public GoogleFitUpdateEvent() {
    }

    public ArrayList<MB_UpdatePedometerObject> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<MB_UpdatePedometerObject> response) {
        this.response = response;
    }

    public boolean isActvity() {
        return isActvity;
    }

    public void setActvity(boolean actvity) {
        isActvity = actvity;
    }
}
