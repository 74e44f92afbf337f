/*
 * Mutable holder for an offer name, an offer ID kept as a string, and an add flag, all public and
 * also reached through getters and setters.
 */
package com.telvovex.moneyback.updateEvent;

public class YouMayAlsoLikeItemBtnLikeOnClickEvent {
    public String offerName;
    public String offerID;
    /**
     * Stays false until setAdd is called.
     */
    public boolean isAdd;

    public String getOfferID() {
        return offerID;
    }

    public String getOfferName() {
        return offerName;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }
}
