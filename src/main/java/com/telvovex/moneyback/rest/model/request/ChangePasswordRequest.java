/*
 * Holds a password change: member id, token, old password and new password. The constructor sets
 * all four, and all four are public, so the getters and setters are not the only way to reach
 * them.
 */
package com.telvovex.moneyback.rest.model.request;

public class ChangePasswordRequest {
    public String mbid;
    public String token;
    public String oldPassword;
    public String newPassword;

    /**
     * Argument order is mbid, token, old password, new password; both password arguments are
     * Strings, so swapping them still compiles.
     */
    public ChangePasswordRequest(String mbid, String token, String oldPassword, String newPassword) {
        this.mbid = mbid;
        this.token = token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getMbid() {
        return mbid;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getToken() {
        return token;
    }

    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
