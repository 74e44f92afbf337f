/*
 * Empty type; its class identity is all it carries.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToProfileUpdateEvent {
}
