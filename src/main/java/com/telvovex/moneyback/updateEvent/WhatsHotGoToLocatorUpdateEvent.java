/*
 * Empty marker class holding no state at all.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToLocatorUpdateEvent {
}
