/*
 * Pairs an int card image value with its OfferDetailItem. Both are set by the constructor and can
 * be replaced through the setters, and the offer is held by reference rather than copied.
 */
package com.telvovex.moneyback.model;

public class CardDataObject {
    private int cardImage;
    private OfferDetailItem mOfferDeatilItem;

    public CardDataObject(int cardImage, OfferDetailItem mOfferDeatilItem) {
        this.cardImage = cardImage;
        this.mOfferDeatilItem = mOfferDeatilItem;
    }

    public int getCardImage() {
        return cardImage;
    }

    public OfferDetailItem getmOfferDeatilItem() {
        return mOfferDeatilItem;
    }

    public void setCardImage(int cardImage) {
        this.cardImage = cardImage;
    }

    public void setmOfferDeatilItem(OfferDetailItem mOfferDeatilItem) {
        this.mOfferDeatilItem = mOfferDeatilItem;
    }
}
