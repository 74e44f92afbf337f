/*
 * Holds a public int clicked that starts at -1 until assigned.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotMainBtnIOnClickEvent {
    public int clicked=-1;
}
