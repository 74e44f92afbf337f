package com.telvovex.moneyback.rest.model.request;

/**
 * Login body: type "M" (mobile, with phone prefix and device id) or "E" (email).
 */
public class LoginRequest {
    public String type;
    public String uid;
    public String password;
    public String phonePrefix;
    public String deviceId;

    public LoginRequest(String type, String uid, String password) {
        this.type = type;
        this.uid = uid;
        this.password = password;
    }

    public LoginRequest(String type, String uid, String password, String phonePrefix, String deviceId) {
        this(type, uid, password);
        this.phonePrefix = phonePrefix;
        this.deviceId = deviceId;
    }
}
