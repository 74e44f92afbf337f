/*
 * Mutable holder pairing a list of integer brand IDs with a string type, reached as public fields
 * or through accessors.
 */
package com.telvovex.moneyback.updateEvent;

import java.util.ArrayList;

public class SortEarnAndRedeemListBaseEvent {
    public ArrayList<Integer> BrandIDList;
    public String type;

    public ArrayList<Integer> getBrandIDList() {
        return BrandIDList;
    }

    public String getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * holder.
     */
    public void setBrandIDList(ArrayList<Integer> brandIDList) {
        BrandIDList = brandIDList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
