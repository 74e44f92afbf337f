/*
 * Carries a like-button click on a history item: the offer id and name plus the isAdd flag. All
 * three are public. Unset strings stay null and isAdd defaults to false, so a sender that never
 * calls setAdd sends false.
 */
package com.telvovex.moneyback.updateEvent;

public class HistoryListItemBtnLikeOnClickEvent {
    public String offerID;
    public boolean isAdd;
    public String offerName;

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }
}
