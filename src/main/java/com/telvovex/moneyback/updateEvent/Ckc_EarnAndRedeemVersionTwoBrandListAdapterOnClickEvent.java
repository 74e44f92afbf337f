/*
 * Adapter click event extending BaseAdapterEvent. Alongside the inherited position and bar_off, it
 * carries an int id, a bandId string, the clicked BrandListItem, an offer list, and flags for the
 * whatshot origin and for hot deals. No constructor takes these values; they arrive only through
 * setters. Any reference left unset reads null and any unset flag reads false.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.ArrayList;

public class Ckc_EarnAndRedeemVersionTwoBrandListAdapterOnClickEvent extends BaseAdapterEvent {

    public int id;

    public String bandId;

    public BrandListItem mBrandListItem;

    /**
     * setListData stores the list reference it is given without copying, so later changes made to
     * that list elsewhere show up here.
     */
    public ArrayList<OfferDetailItem> listData;

    public boolean isFromWhatshot;

    /**
     * Defaults to false. It is written through setHotDeal, whose name drops the is prefix, as
     * setFromWhatshot does for isFromWhatshot.
     */
    public boolean isHotDeal;

    public int getId() {
        return id;
    }

    public ArrayList<OfferDetailItem> getListData() {
        return listData;
    }

    public BrandListItem getmBrandListItem() {
        return mBrandListItem;
    }

    /**
     * Getter for the String bandId.
     */
    public String getBandId() {
        return bandId;
    }

    public boolean isFromWhatshot() {
        return isFromWhatshot;
    }

    public boolean isHotDeal() {
        return isHotDeal;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public void setFromWhatshot(boolean fromWhatshot) {
        isFromWhatshot = fromWhatshot;
    }

    public void setHotDeal(boolean hotDeal) {
        isHotDeal = hotDeal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListData(ArrayList<OfferDetailItem> listData) {
        this.listData = listData;
    }

    public void setmBrandListItem(BrandListItem mBrandListItem) {
        this.mBrandListItem = mBrandListItem;
    }
}
