/*
 * No fields or methods, so only its type conveys anything.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotGoToInboxUpdateEvent {
}
