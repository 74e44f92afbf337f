/*
 * Stateless signal object; its type alone is the message.
 */
package com.telvovex.moneyback.updateEvent;

public class MyAccountGoToAboutUsUpdateEvent {

    public MyAccountGoToAboutUsUpdateEvent() {

    }
}
