/*
 * No fields; the type alone says which page was selected.
 */
package com.telvovex.moneyback.updateEvent;

public class Page2SelectedEvent {
    public Page2SelectedEvent() {
    }
}
