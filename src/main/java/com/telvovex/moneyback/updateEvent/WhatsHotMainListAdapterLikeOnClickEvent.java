/*
 * Carries one public int, clicked, which is -1 until set.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotMainListAdapterLikeOnClickEvent {
    public int clicked = -1;
}
