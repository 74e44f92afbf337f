/*
 * Extends BaseAdapterEvent with the clicked OfferDetailItem, an int page type and an offer id
 * string. The offer id is stored apart from the item, so nothing keeps it equal to any id the item
 * holds. pageType defaults to 0 when unset.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.OfferDetailItem;

public class MyWalletRecyclerViewAdapterOnItemClickEvent extends BaseAdapterEvent {

    public OfferDetailItem item;
    public int pageType;
    public String offerId;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public int getPageType() {
        return pageType;
    }

    public MyWalletRecyclerViewAdapterOnItemClickEvent() {

    }

    public OfferDetailItem getItem() {
        return item;
    }

    public void setItem(OfferDetailItem item) {
        this.item = item;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
