/*
 * Carries an int page_type, public and behind accessors, starting at 0.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToBrandListUpdateEvent {
    public int page_type = 0;

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }
}
