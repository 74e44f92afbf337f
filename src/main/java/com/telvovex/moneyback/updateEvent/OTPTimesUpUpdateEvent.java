/*
 * No fields; only the type of the object conveys that the time is up.
 */
package com.telvovex.moneyback.updateEvent;

public class OTPTimesUpUpdateEvent {

    public OTPTimesUpUpdateEvent() {

    }
}
