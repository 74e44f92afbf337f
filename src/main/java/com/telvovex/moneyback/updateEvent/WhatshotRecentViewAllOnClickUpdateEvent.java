/*
 * Empty marker type; its class identity is its only content.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatshotRecentViewAllOnClickUpdateEvent {
}
