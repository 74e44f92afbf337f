/*
 * Response carrying one icon record, a key with its update time, on top of what BaseStatus
 * defines. data is private and reached through a getter and a setter. Both nested classes are
 * static, so they can be created without an outer instance.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class AppIconResponse extends BaseStatus{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reads status, a field inherited from BaseStatus, so that field must stay visible to this
     * subclass for this method to compile. data prints through DataBean.toString, or as null when
     * unset.
     */
    @Override
    public String toString() {
        return "AppIconResponse{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public static class DataBean {

        private String iconKey;
        private String updatedAt;

        public String getIconKey() {
            return iconKey;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setIconKey(String iconKey) {
            this.iconKey = iconKey;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Wraps both strings in single quotes, so an empty value prints as '' and stays
         * distinguishable from an unset one, which prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "iconKey='" + iconKey + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    '}';
        }
    }

    /**
     * Static nested holder for a message, code, system time, message title and system message.
     * message and messageTitle are typed Object, so they can hold a value of any type.
     */
    public static class StatusBean {

        private Object message;
        private int code;
        private long systime;
        private Object messageTitle;
        private String sysMessage;

        public Object getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public long getSystime() {
            return systime;
        }

        public Object getMessageTitle() {
            return messageTitle;
        }

        public String getSysMessage() {
            return sysMessage;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }

        public void setMessageTitle(Object messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setSysMessage(String sysMessage) {
            this.sysMessage = sysMessage;
        }
    }
}
