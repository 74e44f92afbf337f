/*
 * Item click event extending BaseAdapterEvent. Besides the inherited position and bar_off, it
 * carries an offer id, an offerOrRedeem string, an int pageType and the clicked OfferDetailItem.
 * All of these are written through setters after construction, and unset values read as null or 0.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.OfferDetailItem;

public class EarnAndRedeemListBaseOnItemClickEvent extends BaseAdapterEvent {

    public String offerId;

    /**
     * A free-form String with no check on its value. getOfferOrRedeem returns exactly what
     * setOfferOrRedeem stored.
     */
    public String offerOrRedeem;

    public int pageType;

    public OfferDetailItem mOfferDetailItem;

    public String getOfferId() {
        return offerId;
    }

    public int getPageType() {
        return pageType;
    }

    public OfferDetailItem getmOfferDetailItem() {
        return mOfferDetailItem;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferOrRedeem(String offerOrRedeem) {
        this.offerOrRedeem = offerOrRedeem;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setmOfferDetailItem(OfferDetailItem mOfferDetailItem) {
        this.mOfferDetailItem = mOfferDetailItem;
    }

    public String getOfferOrRedeem() {
        return offerOrRedeem;
    }
}
