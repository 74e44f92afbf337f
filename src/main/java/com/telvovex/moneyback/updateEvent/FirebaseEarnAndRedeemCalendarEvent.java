/*
 * Carries a single string in offerOrRedeem; the class does not restrict its values, so any string,
 * or null, passes through unchanged.
 */
package com.telvovex.moneyback.updateEvent;

public class FirebaseEarnAndRedeemCalendarEvent {
    public String offerOrRedeem;

    public String getOfferOrRedeem() {
        return offerOrRedeem;
    }

    public void setOfferOrRedeem(String offerOrRedeem) {
        this.offerOrRedeem = offerOrRedeem;
    }
}
