/*
 * Wraps one OfferDetailItem with two UI flags, one for selection and one for grid layout, and both
 * start false. The item is given to the constructor and can be replaced later with setmWalletItem.
 */
package com.telvovex.moneyback.model;

public class MyWalletMainGridViewItem {

    public OfferDetailItem mWalletItem;
    public boolean isSelected;
    public boolean isGridView;

    public MyWalletMainGridViewItem(OfferDetailItem walletItem) {
        mWalletItem = walletItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isGridView() {
        return isGridView;
    }

    public void setGridView(boolean gridView) {
        isGridView = gridView;
    }

    public void setmWalletItem(OfferDetailItem mWalletItem) {
        this.mWalletItem = mWalletItem;
    }

    public OfferDetailItem getmWalletItem() {
        return mWalletItem;
    }
}
