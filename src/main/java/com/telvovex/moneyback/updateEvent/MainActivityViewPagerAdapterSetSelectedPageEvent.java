/*
 * Subtype of BaseAdapterEvent with only an empty constructor; it carries no page number of its
 * own.
 */
package com.telvovex.moneyback.updateEvent;

public class MainActivityViewPagerAdapterSetSelectedPageEvent extends BaseAdapterEvent {
    public MainActivityViewPagerAdapterSetSelectedPageEvent() {
    }
}
