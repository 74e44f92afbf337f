/*
 * Holds no state; it has only an empty public constructor and does not extend BaseEvent.
 */
package com.telvovex.moneyback.rest.event;

public class CloseExploreEvent {

    public CloseExploreEvent() {

    }
}
