/*
 * Carries a wallet filter list's state: the filter items, a separate list of Boolean selection
 * flags, and whether it is the sorting list. Both lists are stored by reference, and nothing here
 * checks that they have the same length or order.
 */
package com.telvovex.moneyback.updateEvent;

import app.ui.adapter.WalletFilterAdapter.WalletFilterItem;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFilterListAdapterOnClickEvent {

    public List<WalletFilterItem> data;
    /**
     * Holds boxed Boolean values, so an element may be null, and unboxing a null element to a
     * primitive boolean throws NullPointerException.
     */
    public ArrayList<Boolean> isSelected;
    public boolean isSortingAdapter;

    public List<WalletFilterItem> getData() {
        return data;
    }

    public void setData(List<WalletFilterItem> data) {
        this.data = data;
    }

    public ArrayList<Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(ArrayList<Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSortingAdapter() {
        return isSortingAdapter;
    }

    public void setSortingAdapter(boolean sortingAdapter) {
        isSortingAdapter = sortingAdapter;
    }

}
