package com.telvovex.moneyback.rest.model.request;

/**
 * Forgot-password body, filled in three steps: the account, then the OTP, then the new password.
 */
public class ForgetPasswordRequest {
    public String type;
    public String uid;
    public String phonePrefix;
    public String otp;
    public String newPassword;

    public ForgetPasswordRequest(String type, String uid) {
        this.type = type;
        this.uid = uid;
    }

    public ForgetPasswordRequest(String type, String uid, String phonePrefix) {
        this(type, uid);
        this.phonePrefix = phonePrefix;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
