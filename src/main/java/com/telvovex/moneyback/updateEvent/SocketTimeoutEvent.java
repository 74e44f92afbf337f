package com.telvovex.moneyback.updateEvent;

/**
 * A request timed out; message is what the screen shows.
 */
public class SocketTimeoutEvent {
    public String message;

    public String getMessage() {
        return message;
    }
}
