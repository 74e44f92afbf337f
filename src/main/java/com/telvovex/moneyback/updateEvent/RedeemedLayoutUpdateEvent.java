/*
 * Has a public id string that the constructor leaves null; only direct field writes set it.
 */
package com.telvovex.moneyback.updateEvent;

public class RedeemedLayoutUpdateEvent {

    public String id;

    public RedeemedLayoutUpdateEvent() {
    }
}
