/*
 * Empty marker type with no fields or methods, so an instance carries only its class; unlike most
 * neighbours it does not extend BaseEvent.
 */
package com.telvovex.moneyback.rest.event;

public class OnOfferPageResumeEvent {

}
