/*
 * Groups SortItem options under a title, with isSelectMore as a separate flag; nothing here ties
 * it to how many items have isSelect set, and setSortItems keeps the caller's list itself.
 */
package com.telvovex.moneyback.model;

import java.util.ArrayList;

public class SortModel  {

    public String sortTitle;
    public boolean isSelectMore;
    public ArrayList<SortItem> sortItems;

    public String getSortTitle() {
        return sortTitle;
    }

    public boolean isSelectMore() {
        return isSelectMore;
    }

    public ArrayList<SortItem> getSortItems() {
        return sortItems;
    }

    public void setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
    }

    public void setSelectMore(boolean selectMore) {
        isSelectMore = selectMore;
    }

    public void setSortItems(ArrayList<SortItem> sortItems) {
        this.sortItems = sortItems;
    }
}
