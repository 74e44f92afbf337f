/*
 * Wraps one BrandListItem passed to the constructor and kept in a private field; the setter can
 * replace it later.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.BrandListItem;

public class gotoBrandItemDetailEvent {
    private BrandListItem brandListItem;

    /**
     * Stores the reference as given, with no null check.
     */
    public gotoBrandItemDetailEvent(BrandListItem brandListItem_) {
        this.brandListItem = brandListItem_;
    }

    public BrandListItem getBrandListItem() {
        return brandListItem;
    }

    public void setBrandListItem(BrandListItem brandListItem) {
        this.brandListItem = brandListItem;
    }
}
