/*
 * Carries an offer id string that starts null and is filled through setOfferID or the public
 * field.
 */
package com.telvovex.moneyback.updateEvent;

public class PushOpenOfferEvent {
    public String offerID;


    public PushOpenOfferEvent() {
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }
}
