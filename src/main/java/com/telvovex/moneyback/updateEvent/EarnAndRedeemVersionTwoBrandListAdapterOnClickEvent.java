/*
 * Plain carrier for a brand-list click. It holds the clicked BrandListItem, an int id, the
 * isFromWhatshot and isHotDeal flags, a ckc_brandId string and a list of OfferDetailItem. All
 * fields are public and have no checks, so a sender can fill them through the setters or directly.
 * A receiver reads them back the same way; anything left unset stays null, 0 or false.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.ArrayList;

public class EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent {
    public BrandListItem mBrandListItem;
    public int id;
    public boolean isFromWhatshot;
    public boolean isHotDeal;
    public String ckc_brandId;

    /**
     * The setter stores the caller's list reference rather than a copy, so later changes to that
     * list by either side show through this event.
     */
    public ArrayList<OfferDetailItem> listData;

    public BrandListItem getmBrandListItem() {
        return mBrandListItem;
    }

    public void setmBrandListItem(BrandListItem mBrandListItem) {
        this.mBrandListItem = mBrandListItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFromWhatshot() {
        return isFromWhatshot;
    }

    public void setFromWhatshot(boolean fromWhatshot) {
        isFromWhatshot = fromWhatshot;
    }

    public boolean isHotDeal() {
        return isHotDeal;
    }

    public void setHotDeal(boolean hotDeal) {
        isHotDeal = hotDeal;
    }

    public String getCkc_brandId() {
        return ckc_brandId;
    }

    public void setCkc_brandId(String ckc_brandId) {
        this.ckc_brandId = ckc_brandId;
    }

    public ArrayList<OfferDetailItem> getListData() {
        return listData;
    }

    public void setListData(ArrayList<OfferDetailItem> listData) {
        this.listData = listData;
    }
}
