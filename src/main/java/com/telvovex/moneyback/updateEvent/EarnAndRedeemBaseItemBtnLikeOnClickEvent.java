/*
 * Carries an offer's id and name plus an isAdd flag, all written through setters after the empty
 * constructor runs.
 */
package com.telvovex.moneyback.updateEvent;

public class EarnAndRedeemBaseItemBtnLikeOnClickEvent {

    public String offerID;
    public String offerName;
    /**
     * Written by setAdd, whose name drops the is prefix. It defaults to false, so an event never
     * passed to setAdd reports isAdd as false.
     */
    public boolean isAdd;

    public EarnAndRedeemBaseItemBtnLikeOnClickEvent() {
    }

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
