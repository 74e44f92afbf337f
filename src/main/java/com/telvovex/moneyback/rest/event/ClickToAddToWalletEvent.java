/*
 * Records which OfferDetailItem was clicked together with two ints, clickedItemNumber and
 * pageType; the ints default to 0 and the item to null until their setters or direct field writes
 * fill them.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.model.OfferDetailItem;

public class ClickToAddToWalletEvent extends BaseEvent  {
    public OfferDetailItem item;
    public int clickedItemNumber;
    public int pageType;

    public OfferDetailItem getItem() {
        return item;
    }

    public void setItem(OfferDetailItem item) {
        this.item = item;
    }

    public int getClickedItemNumber() {
        return clickedItemNumber;
    }

    public void setClickedItemNumber(int clickedItemNumber) {
        this.clickedItemNumber = clickedItemNumber;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
