/*
 * Empty signal object; its arrival is the entire message.
 */
package com.telvovex.moneyback.updateEvent;

public class OnWhatsHotExtraMenuFinishCloseEvent {
    public OnWhatsHotExtraMenuFinishCloseEvent() {

    }
}
