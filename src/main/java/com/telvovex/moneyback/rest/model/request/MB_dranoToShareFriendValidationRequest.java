/*
 * Carries every recipient form at once (email, phone with prefix, and member id) plus type, in one
 * flat class that extends no share base; toString prints all five.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_dranoToShareFriendValidationRequest {
    public String email;
    public String phone;
    public String phonePrefix;
    public String toMbid;
    public String type;

    @Override
    public String toString() {
        return "MB_dranoToShareFriendValidationRequest{" +
                "type='" + type + '\'' +
                ", toMbid='" + toMbid + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
