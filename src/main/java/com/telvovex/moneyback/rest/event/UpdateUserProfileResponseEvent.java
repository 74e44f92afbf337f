/*
 * Carries a UserProfileResponse in a public field with a getter and setter, the same payload type
 * that UserProfileResponseEvent carries.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.UserProfileResponse;

public class UpdateUserProfileResponseEvent extends BaseEvent{

    public UserProfileResponse response;

    public UserProfileResponse getResponse() {
        return response;
    }

    public void setResponse(UserProfileResponse response) {
        this.response = response;
    }
}
