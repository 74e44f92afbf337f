/*
 * No fields; any instance is the same signal as any other.
 */
package com.telvovex.moneyback.updateEvent;

public class MyMBGoToRedeemUpdateEvent {

    public MyMBGoToRedeemUpdateEvent() {

    }
}
