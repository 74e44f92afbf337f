package com.telvovex.moneyback.updateEvent;

/**
 * The login has expired and cannot be renewed (status code): the user must log in again.
 */
public class AutoLoginExpiredAndRestartEvent {
    public int code;

    public AutoLoginExpiredAndRestartEvent(int code) {
        this.code = code;
    }
}
