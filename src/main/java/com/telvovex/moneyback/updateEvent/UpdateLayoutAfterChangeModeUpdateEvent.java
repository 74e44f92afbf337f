/*
 * Empty marker class; it holds no state of any kind.
 */
package com.telvovex.moneyback.updateEvent;

public class UpdateLayoutAfterChangeModeUpdateEvent {
}
