/*
 * Empty type with no fields; only its class identity carries meaning.
 */
package com.telvovex.moneyback.updateEvent;

public class UpdateHKEetampAfterRecievedPushEvent {
}
