package com.telvovex.moneyback.rest.event;

/**
 * An empty class with no fields that, unlike most events here, does not extend BaseEvent.
 */
public class CallVIPFromUtilEvent {
}
