/*
 * Adds nothing to BaseEvent. Only its class distinguishes it.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class DoAfterAllAPICalledEvent extends BaseEvent {
}
