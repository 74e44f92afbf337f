/*
 * Carries one public flag, isFromWhatshot, false by default, with a getter and setter.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToDiscoverListUpdateEvent {
    public boolean isFromWhatshot;

    public boolean isFromWhatshot() {
        return isFromWhatshot;
    }

    public void setFromWhatshot(boolean fromWhatshot) {
        isFromWhatshot = fromWhatshot;
    }
}
