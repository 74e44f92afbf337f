/*
 * Subtype of BaseAdapterEvent with only an empty constructor and no added state.
 */
package com.telvovex.moneyback.updateEvent;

public class PointDonationRecyclerViewAdapterOnItemClickEvent extends BaseAdapterEvent {
    public PointDonationRecyclerViewAdapterOnItemClickEvent() {

    }
}
