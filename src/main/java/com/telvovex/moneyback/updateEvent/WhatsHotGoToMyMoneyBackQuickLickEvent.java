package com.telvovex.moneyback.updateEvent;

/**
 * Opens the My Account quick link named by key (e.g. "CONVERT_POINTS").
 */
public class WhatsHotGoToMyMoneyBackQuickLickEvent {
    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
