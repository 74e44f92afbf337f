/*
 * Holds a BaseStatus response that describes a username update: user id, email, phone with its
 * prefix, OTP action, channel and prefix, and an update time. Every value is a string stored and
 * returned unchanged. getData returns null until data is filled, because the class has no setter
 * for it.
 */
package com.telvovex.moneyback.rest.model.response.ProfileChange;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class UpdateUsernameResponse extends BaseStatus {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class: each instance is tied to an enclosing UpdateUsernameResponse, so
     * code that builds one with new needs that outer instance first.
     */
    public class Data {
        private String appUserId;
        private String email;
        private String otpAction;
        private String otpChannel;
        private String otpPrefix;
        /**
         * Phone and phonePrefix are separate fields, and no getter here joins them.
         */
        private String phone;
        private String phonePrefix;
        /**
         * Kept as a raw string; nothing here parses it or checks its format.
         */
        private String updatedAt;


        public String getAppUserId() {
            return appUserId;
        }

        public String getEmail() {
            return email;
        }

        public String getOtpAction() {
            return otpAction;
        }

        public String getOtpChannel() {
            return otpChannel;
        }

        public String getOtpPrefix() {
            return otpPrefix;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhonePrefix() {
            return phonePrefix;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setOtpAction(String otpAction) {
            this.otpAction = otpAction;
        }

        public void setOtpChannel(String otpChannel) {
            this.otpChannel = otpChannel;
        }

        public void setOtpPrefix(String otpPrefix) {
            this.otpPrefix = otpPrefix;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhonePrefix(String phonePrefix) {
            this.phonePrefix = phonePrefix;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
