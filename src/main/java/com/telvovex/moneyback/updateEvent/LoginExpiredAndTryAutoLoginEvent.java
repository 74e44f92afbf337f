package com.telvovex.moneyback.updateEvent;

/**
 * The session token has expired (status code): the open screen logs in again with the kept login.
 */
public class LoginExpiredAndTryAutoLoginEvent {
    public int code;

    public LoginExpiredAndTryAutoLoginEvent(int code) {
        this.code = code;
    }
}
