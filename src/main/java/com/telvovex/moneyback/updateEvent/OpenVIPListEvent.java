/*
 * Carries no data; instances are interchangeable signals.
 */
package com.telvovex.moneyback.updateEvent;

public class OpenVIPListEvent {
    public OpenVIPListEvent() {
    }
}
