/*
 * Holds an offer-list click: the OfferDetailItem, its position, and the isPromotion and isBrand
 * flags, all public and settable without checks. isBrand is initialized to false, the same default
 * a boolean field gets anyway, so a sender that never calls setBrand sends false.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.OfferDetailItem;

public class EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent {
    public OfferDetailItem mOfferDetailItem;
    public int position;
    public boolean isPromotion;
    public boolean isBrand = false;

    public OfferDetailItem getmOfferDetailItem() {
        return mOfferDetailItem;
    }

    public void setmOfferDetailItem(OfferDetailItem mOfferDetailItem) {
        this.mOfferDetailItem = mOfferDetailItem;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isBrand() {
        return isBrand;
    }

    public void setBrand(boolean brand) {
        isBrand = brand;
    }
}
