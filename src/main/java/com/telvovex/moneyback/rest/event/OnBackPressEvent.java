/*
 * A BaseEvent subtype with no data, so receiving this class is the whole message.
 */
package com.telvovex.moneyback.rest.event;

public class OnBackPressEvent extends BaseEvent{

    public OnBackPressEvent() {
    }
}
