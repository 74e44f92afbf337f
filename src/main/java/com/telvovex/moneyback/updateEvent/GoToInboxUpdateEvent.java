/*
 * Signal object with one public int, anyPageNo, which the constructor leaves at 0 and nothing in
 * this class sets.
 */
package com.telvovex.moneyback.updateEvent;

public class GoToInboxUpdateEvent {

    public int anyPageNo;

    public GoToInboxUpdateEvent() {

    }
}
