/*
 * Carries the verify result as a UserProfileResponse rather than a type of its own, so receivers
 * read profile data from it. It is null until set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.UserProfileResponse;

public class LinkCardVerifyResponseEvent extends BaseEvent {

    public UserProfileResponse response;

    public LinkCardVerifyResponseEvent() {
        super();
    }

    public UserProfileResponse getResponse() {
        return this.response;
    }

    public void setResponse(UserProfileResponse response) {
        this.response = response;
    }
}
