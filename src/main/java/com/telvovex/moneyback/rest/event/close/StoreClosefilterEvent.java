/*
 * Declares a BaseEvent subclass that adds no fields or methods.
 */
package com.telvovex.moneyback.rest.event.close;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class StoreClosefilterEvent extends BaseEvent {



}
