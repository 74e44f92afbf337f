package com.telvovex.moneyback.updateEvent;

/**
 * request the login activity after the session expiration.
 */
public class RequestLoginAfterExpiredEvent {
}
