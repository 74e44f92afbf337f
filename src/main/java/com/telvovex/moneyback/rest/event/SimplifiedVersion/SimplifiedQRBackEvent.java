/*
 * A BaseEvent subclass that adds no fields or methods of its own.
 */
package com.telvovex.moneyback.rest.event.SimplifiedVersion;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class SimplifiedQRBackEvent extends BaseEvent {
}
