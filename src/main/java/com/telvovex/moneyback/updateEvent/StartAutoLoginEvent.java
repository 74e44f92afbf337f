/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package com.telvovex.moneyback.updateEvent;

public class StartAutoLoginEvent {
}
