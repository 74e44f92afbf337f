/*
 * Holds an int itemClicked given to the only constructor, so callers must supply it;
 * setItemClicked can change it later.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotMenuItemOnClickEvent {
    public int itemClicked;

    public WhatsHotMenuItemOnClickEvent(int itemClicked) {
        this.itemClicked = itemClicked;
    }

    public int getItemClicked() {
        return itemClicked;
    }

    public void setItemClicked(int itemClicked) {
        this.itemClicked = itemClicked;
    }
}
