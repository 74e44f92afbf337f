/*
 * Carries a single tab selection string, set once in the constructor, with no setter to change it.
 */
package com.telvovex.moneyback.rest.event.Offer;

public class OfferTabSelectEvent {

    private String tab_select = "";

    public OfferTabSelectEvent(String tab_select) {
        this.tab_select = tab_select;

    }

    public String getTab_select() {
        return tab_select;
    }
}
