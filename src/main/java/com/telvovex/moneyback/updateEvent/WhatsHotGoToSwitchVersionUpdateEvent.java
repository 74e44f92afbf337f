/*
 * Empty class with no fields, meaningful only by its type.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToSwitchVersionUpdateEvent {
}
