/*
 * Bundles one page of offers with a sort key, selected categories and a filter flag. All of them
 * are set together through the single constructor and can then be changed through setters or the
 * public fields.
 */
package com.telvovex.moneyback.model;

import java.util.ArrayList;

public class OfferListPagingModel {

    public int page =0;
    /**
     * These initial values are replaced at once by the constructor, the only one, so sortType is
     * whatever the caller passes, null included.
     */
    public String sortType="";
    public ArrayList<OfferDetailItem> offerList;
    public ArrayList<String> category;
    public boolean isFilter ;

    /**
     *
     * @param page               page index
     * @param sortType           sort type
     * @param list               offer list
     * @param category           categories
     * @param isFilter           whether the list is filtered
     */
    public OfferListPagingModel(int page ,String sortType,ArrayList<OfferDetailItem> list,ArrayList<String> category,boolean isFilter){

        this.page=page;
        // Keeps the caller's offer list and category list themselves, not copies, so later edits
        // to either list show through this model.
        this.offerList=list;
        this.sortType=sortType;
        this.category=category;
        this.isFilter =isFilter;

    }
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public ArrayList<OfferDetailItem> getOfferList() {
        return offerList;
    }

    public void setOfferList(ArrayList<OfferDetailItem> offerList) {
        this.offerList = offerList;
    }

    public ArrayList<String> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }
}
