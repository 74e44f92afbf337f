/*
 * Extends BaseEvent but adds no data, so its class alone is the signal.
 */
package com.telvovex.moneyback.rest.event;

public class OfferScrollToTopEvent extends BaseEvent{

    public OfferScrollToTopEvent() {
        super();
    }
}
