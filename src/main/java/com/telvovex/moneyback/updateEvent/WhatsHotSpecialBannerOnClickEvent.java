/*
 * Carries one VIP flag, false by default, public and behind accessors.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotSpecialBannerOnClickEvent {
    public boolean isVIP;

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }
}
