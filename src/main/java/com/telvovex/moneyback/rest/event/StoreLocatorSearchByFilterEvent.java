/*
 * Empty marker type with no members; it does not extend BaseEvent.
 */
package com.telvovex.moneyback.rest.event;

public class StoreLocatorSearchByFilterEvent {

}
