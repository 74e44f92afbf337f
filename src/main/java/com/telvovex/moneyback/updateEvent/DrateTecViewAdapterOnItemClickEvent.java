/*
 * Adds nothing to BaseAdapterEvent and exposes only the inherited position and bar_off.
 */
package com.telvovex.moneyback.updateEvent;

public class DrateTecViewAdapterOnItemClickEvent extends BaseAdapterEvent {
}
