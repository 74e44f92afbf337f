/*
 * Holds the fields of an automatic login request: member id, auto token, device id and an optional
 * touch-ID token. The constructor fills the first three, and touchIdToken stays null unless
 * setTouchIdToken is called. All fields are also public, so they can be read or changed without
 * the accessors.
 */
package com.telvovex.moneyback.rest.model.request;

public class AutoLoginRequest {

    public String mbid;

    public String autoToken;

    public String deviceId;

    public String touchIdToken;

    /**
     * The token parameter is stored in the autoToken field.
     */
    public AutoLoginRequest(String mbid, String token, String deviceId) {
        this.mbid = mbid;
        this.autoToken = token;
        this.deviceId = deviceId;
    }

    public String getAutoToken() {
        return autoToken;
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

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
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
