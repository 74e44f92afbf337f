package com.telvovex.moneyback.rest.model;

/**
 * Base of every response body: the server's status block and its maintenance flag.
 */
public class BaseStatus {

    public Status status;

    public boolean maintenance;

    public Status getStatus() {
        return status;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public static class Status {
        public int code;
        public String message;
        public String messageTitle;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageTitle() {
            return messageTitle;
        }
    }
}
