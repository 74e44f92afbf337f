/*
 * Stateless signal whose empty constructor does nothing.
 */
package com.telvovex.moneyback.updateEvent;

public class OtherGoToInboxUpdateEvent {

    public OtherGoToInboxUpdateEvent() {

    }
}
