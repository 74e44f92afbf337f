/*
 * Adds nothing to BaseAdapterEvent; it only gives that base a distinct type.
 */
package com.telvovex.moneyback.updateEvent;

public class StoreLocatorShopListAdapterItemOnClickEvent extends BaseAdapterEvent {
}
