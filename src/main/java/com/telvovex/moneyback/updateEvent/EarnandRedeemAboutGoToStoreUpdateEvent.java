/*
 * Carries one brand filter string, public and unchecked. It stays null until set, so a receiver
 * must handle the null case.
 */
package com.telvovex.moneyback.updateEvent;

public class EarnandRedeemAboutGoToStoreUpdateEvent {
    public String filterBrandString;

    public String getFilterBrandString() {
        return filterBrandString;
    }

    public void setFilterBrandString(String filterBrandString) {
        this.filterBrandString = filterBrandString;
    }
}
