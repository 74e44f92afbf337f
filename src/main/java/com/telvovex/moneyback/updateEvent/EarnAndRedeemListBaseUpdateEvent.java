/*
 * Carries a single int offerCount, which reads 0 until setOfferCount is called.
 */
package com.telvovex.moneyback.updateEvent;

public class EarnAndRedeemListBaseUpdateEvent {

    public int offerCount;

    public int getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

}
