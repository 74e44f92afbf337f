/*
 * One public int field, clicked, with -1 as its starting value.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotMainListBottomShopNowOnClickEvent {
    public int clicked = -1;
}
