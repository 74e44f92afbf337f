/*
 * Holds a private flag reached only through isGoToSetting and setGoToSetting, false by default.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToSettingUpdateEvent {
    private boolean isGoToSetting;

    public boolean isGoToSetting() {
        return isGoToSetting;
    }

    public void setGoToSetting(boolean goToSetting) {
        isGoToSetting = goToSetting;
    }
}
