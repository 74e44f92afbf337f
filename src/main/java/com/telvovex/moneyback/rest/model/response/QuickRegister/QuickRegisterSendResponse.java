/*
 * Response model for the quick-registration send call. It adds a DataBean payload of user, contact
 * and OTP fields to the status fields it inherits from BaseStatus. Values go in through setters
 * and come back out through getters unchanged, and no method validates or converts them.
 */
package com.telvovex.moneyback.rest.model.response.QuickRegister;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class QuickRegisterSendResponse extends BaseStatus{

    /**
     * This is the payload beyond the inherited status. It stays null until setData is called, so
     * getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the user id, email, phone parts and OTP fields. Each value is stored and returned
     * exactly as given, with no checks.
     */
    public static class DataBean {

        /**
         * This is a primitive int, so it reads 0 when never set rather than null.
         */
        private int appUserId;
        private String email;
        private String otpAction;
        private String otpChannel;
        private String otpPrefix;
        private String phone;
        private String phonePrefix;
        /**
         * The timestamp is kept as a raw String. Nothing here parses it or checks its format.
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
     * Nested status shape with a numeric code, two messages, a system message and a time value. No
     * field of this class is declared with this type.
     */
    public static class StatusBean {

        private int code;
        /**
         * Typed Object, so message and messageTitle accept a value of any type. A reader must
         * check or cast it before using it as text.
         */
        private Object message;
        private Object messageTitle;
        private String sysMessage;
        /**
         * A long, so it holds values beyond the int range. It reads 0 when never set.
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
