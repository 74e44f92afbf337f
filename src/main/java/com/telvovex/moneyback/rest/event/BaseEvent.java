package com.telvovex.moneyback.rest.event;

/**
 * Base of the response events: whether the call succeeded, and the server's message and title.
 */
public class BaseEvent {

    public boolean success;

    public String message;

    public String messageTitle;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }
}
