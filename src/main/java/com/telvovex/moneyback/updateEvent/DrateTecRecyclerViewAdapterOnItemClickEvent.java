/*
 * Marker subclass of BaseAdapterEvent that adds no fields or methods.
 */
package com.telvovex.moneyback.updateEvent;

public class DrateTecRecyclerViewAdapterOnItemClickEvent extends BaseAdapterEvent{
}
