/*
 * BaseEvent subclass carrying an Android MotionEvent and an isClicked flag. The two-argument
 * constructor sets both together.
 */
package com.telvovex.moneyback.updateEvent;

import android.view.MotionEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class EarnAndRedeemListItemOnLongPressEvent extends BaseEvent {

    public MotionEvent motionEvent;

    public boolean isClicked;

    public EarnAndRedeemListItemOnLongPressEvent(MotionEvent motionEvent, boolean isClicked) {
        this.motionEvent = motionEvent;
        this.isClicked = isClicked;

    }

    /**
     * Leaves motionEvent null and isClicked false. getMotionEvent then returns null unless the
     * public field is assigned directly.
     */
    public EarnAndRedeemListItemOnLongPressEvent() {

    }

    public boolean getIsClicked(){
        return this.isClicked;
    }

    public MotionEvent getMotionEvent(){
        return this.motionEvent;
    }
}
