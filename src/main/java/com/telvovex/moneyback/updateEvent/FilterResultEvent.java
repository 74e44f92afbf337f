package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.SortModel;

import java.util.ArrayList;

/**
 * Event carrying the sorting filter options back as a result
 */
public class FilterResultEvent {

    /**
     * Stored by reference as passed, and null if never set.
     */
    public ArrayList<SortModel> sortList;

    public ArrayList<SortModel> getSortList() {
        return sortList;
    }

    public void setSortList(ArrayList<SortModel> sortList) {
        this.sortList = sortList;
    }
}
