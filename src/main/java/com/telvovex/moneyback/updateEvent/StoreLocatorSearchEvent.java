/*
 * Mutable holder for a list of selection flags, two string lists and an int type, with public
 * fields plus getters and setters that just store or return references.
 */
package com.telvovex.moneyback.updateEvent;

import java.util.ArrayList;
import java.util.List;

public class StoreLocatorSearchEvent {

    /**
     * Starts null, as do both string lists, so each getter returns null until its setter runs.
     */
    public ArrayList<Boolean> isSelected;
    public List<String> selectItem;
    public List<String> selectItem_text;
    /**
     * Stays 0 unless setType is called.
     */
    public int type = 0;

    public ArrayList<Boolean> getIsSelected() {
        return isSelected;
    }

    public List<String> getSelectItem() {
        return selectItem;
    }

    public List<String> getSelectItem_text() {
        return selectItem_text;
    }

    public int getType() {
        return type;
    }

    public void setIsSelected(ArrayList<Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    public void setSelectItem(List<String> selectItem) {
        this.selectItem = selectItem;
    }

    public void setSelectItem_text(List<String> selectItem_text) {
        this.selectItem_text = selectItem_text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
