/*
 * Stateless signal; the constructor does nothing, and instances are interchangeable.
 */
package com.telvovex.moneyback.updateEvent;

public class NoNetworkEvent {
    public NoNetworkEvent() {

    }
}
