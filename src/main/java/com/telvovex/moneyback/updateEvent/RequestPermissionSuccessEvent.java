/*
 * Empty type with no state; only its class identity carries meaning.
 */
package com.telvovex.moneyback.updateEvent;

public class RequestPermissionSuccessEvent {
}
