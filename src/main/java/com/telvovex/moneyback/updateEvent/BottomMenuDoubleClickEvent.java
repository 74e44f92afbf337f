/*
 * Carries the current page index, which the constructor sets. It also carries an optional key
 * string that stays null until setKey is called.
 */
package com.telvovex.moneyback.updateEvent;

public class BottomMenuDoubleClickEvent {

    public int currentPage;
    /**
     * Not part of the constructor, so an event built without setKey reports a null key.
     */
    public String key;

    public BottomMenuDoubleClickEvent(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getKey() {
        return key;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
