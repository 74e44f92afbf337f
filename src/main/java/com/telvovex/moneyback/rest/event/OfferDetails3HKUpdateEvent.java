/*
 * Carries no data and does not extend BaseEvent, so its class alone is the signal.
 */
package com.telvovex.moneyback.rest.event;

public class OfferDetails3HKUpdateEvent {
    public OfferDetails3HKUpdateEvent() {
    }
}
