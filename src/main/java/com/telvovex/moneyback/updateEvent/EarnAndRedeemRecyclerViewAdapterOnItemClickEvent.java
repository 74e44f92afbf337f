/*
 * Click event extending BaseAdapterEvent with an int id and the clicked BrandListItem, both set
 * through setters after construction. The item reads null and the id reads 0 until they are set.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.BrandListItem;

public class EarnAndRedeemRecyclerViewAdapterOnItemClickEvent extends BaseAdapterEvent {

    public int id;

    public BrandListItem mBrandListItem;

    public int getId() {
        return id;
    }

    public BrandListItem getmBrandListItem() {
        return mBrandListItem;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setmBrandListItem(BrandListItem mBrandListItem) {
        this.mBrandListItem = mBrandListItem;
    }
}
