/*
 * Stateless signal; the empty constructor does nothing, and every instance is equivalent.
 */
package com.telvovex.moneyback.updateEvent;

public class InboxBackEvent {
    public InboxBackEvent() {

    }
}
