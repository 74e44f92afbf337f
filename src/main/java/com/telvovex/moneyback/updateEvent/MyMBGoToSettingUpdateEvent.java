/*
 * Empty signal type whose constructor does nothing.
 */
package com.telvovex.moneyback.updateEvent;

public class MyMBGoToSettingUpdateEvent {

    public MyMBGoToSettingUpdateEvent() {

    }
}
