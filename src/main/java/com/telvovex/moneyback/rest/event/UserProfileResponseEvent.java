/*
 * Holds a UserProfileResponse; it is a distinct class from UpdateUserProfileResponseEvent even
 * though both carry the same payload type.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.UserProfileResponse;

public class UserProfileResponseEvent extends BaseEvent {

    public UserProfileResponse response;

    public UserProfileResponse getResponse() {
        return response;
    }

    public void setResponse(UserProfileResponse response) {
        this.response = response;
    }
}
