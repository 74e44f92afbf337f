/*
 * No fields; the type alone says which page was selected.
 */
package com.telvovex.moneyback.updateEvent;

public class Page4SelectedEvent {
    public Page4SelectedEvent() {
    }
}
