/*
 * Holds a private selected page number that starts at 0 and is reached only through its getter and
 * setter.
 */
package com.telvovex.moneyback.updateEvent;

public class UpdateBottomBarLayoutEvent {
    private int selectedPageNumber = 0;

    public int getSelectedPageNumber() {
        return selectedPageNumber;
    }

    public void setSelectedPageNumber(int selectedPageNumber) {
        this.selectedPageNumber = selectedPageNumber;
    }
}
