/*
 * Carries a brand id string and an isOffer flag. isOffer defaults to false, so a sender that never
 * calls setOffer sends false along with whatever brand id it set.
 */
package com.telvovex.moneyback.updateEvent;

public class PushOpenOfferRedemptionListEvent {
    public String brandID;
    public boolean isOffer;

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public boolean isOffer() {
        return isOffer;
    }

    public void setOffer(boolean offer) {
        isOffer = offer;
    }
}
