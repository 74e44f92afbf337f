/*
 * Carries the result of a list load: a type code, an offer count, the offer list and an isEmpty
 * flag. Each has a plain getter and setter.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.ArrayList;

public class EarnAndRedeemListBaseFinishCallingAPIEvent {

    /**
     * Starts at 2 rather than 0, so getType returns 2 unless setType is called.
     */
    public int type = 2;

    public int offercount;

    public ArrayList<OfferDetailItem> detailList;

    /**
     * Set independently of detailList and offercount. Nothing here keeps the three consistent; for
     * example, isEmpty can stay false while detailList is null.
     */
    public boolean isEmpty;

    public ArrayList<OfferDetailItem> getDetailList() {
        return detailList;
    }

    public int getOffercount() {
        return offercount;
    }

    public int getType() {
        return type;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setDetailList(ArrayList<OfferDetailItem> detailList) {
        this.detailList = detailList;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setOffercount(int offercount) {
        this.offercount = offercount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
