/*
 * Empty marker type with no members and no superclass besides Object, so only its class identifies
 * it.
 */
package com.telvovex.moneyback.rest.event;

public class OnVIPChangeEvent {
}
