/*
 * Pairs an OfferDetailItem, held in a field named order, with an isAdd flag. The item reference is
 * kept as passed, so the receiver sees the very same object the sender holds.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.OfferDetailItem;

public class HomeUpdateLikeCountEvent {

    public OfferDetailItem order;
    public boolean isAdd;

    public OfferDetailItem getOrder() {
        return order;
    }

    public void setOrder(OfferDetailItem order) {
        this.order = order;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
