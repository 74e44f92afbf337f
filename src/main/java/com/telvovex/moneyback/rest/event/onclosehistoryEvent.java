/*
 * An empty class with no fields; unlike the other event classes here, it does not extend
 * BaseEvent.
 */
package com.telvovex.moneyback.rest.event;

public class onclosehistoryEvent {

    public onclosehistoryEvent() {
    }
}
