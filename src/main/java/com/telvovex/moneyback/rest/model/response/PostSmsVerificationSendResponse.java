/*
 * A response extending BaseStatus whose private data payload holds an OTP token and its expiry
 * time, both as Strings. data has a getter but no setter, so it can only be set from inside the
 * class or by reflection.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class PostSmsVerificationSendResponse extends BaseStatus {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Because DataBean is static, it can be instantiated without an enclosing response instance.
     */
    public static class DataBean {

        private String otpToken;
        private String otpExpiryTime;

        public String getOtpToken() {
            return otpToken;
        }

        public void setOtpToken(String otpToken) {
            this.otpToken = otpToken;
        }

        public String getOtpExpiryTime() {
            return otpExpiryTime;
        }

        public void setOtpExpiryTime(String otpExpiryTime) {
            this.otpExpiryTime = otpExpiryTime;
        }

        @Override
        public String toString() {
            // The output includes the full token value, with each field wrapped in single quotes.
            return "DataBean{" +
                    "otpToken='" + otpToken + '\'' +
                    ", otpExpiryTime='" + otpExpiryTime + '\'' +
                    '}';
        }
    }
}
