/*
 * Holds the member id, touch-ID token and device id for a biometric login. Unlike
 * AutoLoginRequest, the fields are private and all three come in through the constructor, with
 * setters to replace each one.
 */
package com.telvovex.moneyback.rest.model.request;

public class BiometricLoginRequest {

    private String mbid;

    private String touchIdToken;

    private String deviceId;

    /**
     * Arguments are stored as given, with no null check.
     */
    public BiometricLoginRequest(String mbid, String touchIdToken, String deviceId) {
        this.mbid = mbid;
        this.touchIdToken = touchIdToken;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMbid() {
        return mbid;
    }

    public String getTouchIdToken() {
        return touchIdToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    public void setTouchIdToken(String touchIdToken) {
        this.touchIdToken = touchIdToken;
    }
}
