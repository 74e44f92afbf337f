/*
 * Response model for the quick-registration verification check. It has the same shape as the send
 * response: the status from BaseStatus plus a DataBean with user id, email, phone and OTP fields.
 * Every accessor stores or returns its value as given, and none of them validates anything.
 */
package com.telvovex.moneyback.rest.model.response.QuickRegister;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class QuickRegisterVerificationCheckResponse extends BaseStatus {

    /**
     * Stays null until setData is called, so a caller of getData must handle null.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the verified user's id, contact details and OTP fields. The setters copy each
     * argument straight into its field.
     */
    public static class DataBean {

        /**
         * Primitive int, so an unset id reads 0, not null.
         */
        private int appUserId;
        private String email;
        private String otpAction;
        private String otpChannel;
        private String otpPrefix;
        private String phone;
        private String phonePrefix;
        /**
         * Kept as an unparsed String, so its format depends entirely on what was passed to
         * setUpdatedAt.
         */
        private String updatedAt;

        public int getAppUserId() {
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

        public void setAppUserId(int appUserId) {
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

    /**
     * Nested status shape with a code, messages, a system message and a time. No field in this
     * class uses this type.
     */
    public static class StatusBean {

        private int code;
        /**
         * Object-typed, like messageTitle, so any value type is accepted and callers must cast
         * before treating it as a String.
         */
        private Object message;
        private Object messageTitle;
        private String sysMessage;
        /**
         * Stored as a long; an unset value reads 0.
         */
        private long systime;

        public int getCode() {
            return code;
        }

        public Object getMessage() {
            return message;
        }

        public Object getMessageTitle() {
            return messageTitle;
        }

        public String getSysMessage() {
            return sysMessage;
        }

        public long getSystime() {
            return systime;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setMessageTitle(Object messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setSysMessage(String sysMessage) {
            this.sysMessage = sysMessage;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }
    }
}
