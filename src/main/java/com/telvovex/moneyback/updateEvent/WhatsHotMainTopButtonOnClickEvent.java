/*
 * Holds a public int clicked, initialised to -1 before any assignment.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotMainTopButtonOnClickEvent {
    public int clicked=-1;
}
