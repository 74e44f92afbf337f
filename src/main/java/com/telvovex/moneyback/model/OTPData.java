/*
 * Plain string holder for one-time-password data: ids, email, phone and its prefix, a promotion
 * flag kept as text, and the OTP channel, action and prefix. Only otpPrefix has a setter. The
 * other fields are public, so they are filled by writing them directly and read through the
 * getters.
 */
package com.telvovex.moneyback.model;

public class OTPData {
    public String id ;
    public String email ;
    public String phone ;
    public String phonePrefix;
    public String appUserId ;
    public String receivePromotion ;
    public String otpChannel ;
    public String otpAction ;
    public String otpPrefix ;

    public String getOtpPrefix() {
        return otpPrefix;
    }

    public void setOtpPrefix(String otpPrefix) {
        this.otpPrefix = otpPrefix;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getReceivePromotion() {
        return receivePromotion;
    }

    public String getOtpChannel() {
        return otpChannel;
    }

    public String getOtpAction() {
        return otpAction;
    }
}
