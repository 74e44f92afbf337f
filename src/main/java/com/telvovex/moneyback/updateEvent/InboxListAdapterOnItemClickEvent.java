/*
 * Subtype of BaseAdapterEvent that adds only an empty constructor, so it differs from the base by
 * type alone.
 */
package com.telvovex.moneyback.updateEvent;

public class InboxListAdapterOnItemClickEvent extends BaseAdapterEvent {

    public InboxListAdapterOnItemClickEvent() {}
}
