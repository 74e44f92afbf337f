/*
 * Has no fields and does not extend BaseEvent; its only member is an empty constructor.
 */
package com.telvovex.moneyback.rest.event;

public class GPSChangeEvent {

    public GPSChangeEvent() {
    }
}
