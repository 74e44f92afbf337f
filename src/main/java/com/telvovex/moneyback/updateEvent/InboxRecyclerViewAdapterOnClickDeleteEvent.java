/*
 * Subtype of BaseAdapterEvent with an empty constructor and no added state; only its type marks
 * the delete click.
 */
package com.telvovex.moneyback.updateEvent;

public class InboxRecyclerViewAdapterOnClickDeleteEvent extends BaseAdapterEvent {

    public InboxRecyclerViewAdapterOnClickDeleteEvent() {

    }
}
