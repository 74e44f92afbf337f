/*
 * Pairs a letter and an index with a list of grid items, exposed both as public fields and through
 * getters and setters. setGridViewItem keeps the given list by reference, so later changes to that
 * list show up here.
 */
package com.telvovex.moneyback.model;

import java.util.ArrayList;

public class BrandSortAToZObject {

    public String letter;
    public int index;
    public ArrayList<EarnAndRedeemGridViewItem> gridViewItem;

    public ArrayList<EarnAndRedeemGridViewItem> getGridViewItem() {
        return gridViewItem;
    }

    public int getIndex() {
        return index;
    }
    
    public String getLetter() {
    	return letter;
    }

    public void setGridViewItem(ArrayList<EarnAndRedeemGridViewItem> gridViewItem) {
        this.gridViewItem = gridViewItem;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

}
