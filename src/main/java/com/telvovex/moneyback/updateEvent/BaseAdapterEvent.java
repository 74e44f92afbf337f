/*
 * Base type for adapter events. Subclasses inherit a selected position and a bar_off flag, each a
 * public field with a getter and setter. The no-argument constructor leaves them at 0 and false.
 */
package com.telvovex.moneyback.updateEvent;

public class BaseAdapterEvent {

    // index for option selected in pager adapter
    public int position;

    /**
     * Defaults to false. Nothing in this class reads it or changes behavior because of it.
     */
    public boolean bar_off;

    public BaseAdapterEvent() {
    }

    public int getPosition() {
        return position;
    }

    public boolean isBar_off() {
        return bar_off;
    }

    public void setBar_off(boolean bar_off) {
        this.bar_off = bar_off;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
