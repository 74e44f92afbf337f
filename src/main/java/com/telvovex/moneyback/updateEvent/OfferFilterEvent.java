package com.telvovex.moneyback.updateEvent;

import java.util.ArrayList;

/**
 * Event carrying the selected filter list and its type
 */
public class OfferFilterEvent {

    /**
     * Stored as the caller's list reference rather than a copy, so later changes to that list show
     * through here; null until set.
     */
    public ArrayList<String> categoryList;
    /**
     * A free-form string with no allowed set of values in this class; null until setType is
     * called.
     */
    public String type;

    public ArrayList<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<String> categoryList) {
        this.categoryList = categoryList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
