/*
 * BaseEvent subclass carrying one Android MotionEvent. The one-argument constructor supplies it;
 * the no-argument one leaves it null.
 */
package com.telvovex.moneyback.updateEvent;

import android.view.MotionEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class EarnAndRedeemListItemOnTouchDownEvent extends BaseEvent {

    public EarnAndRedeemListItemOnTouchDownEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public EarnAndRedeemListItemOnTouchDownEvent() {

    }

    /**
     * Public, with no setter. Code holding the event can only change it by assigning the field
     * directly.
     */
    public MotionEvent motionEvent;

    public MotionEvent getMotionEvent(){
        return this.motionEvent;
    }

}
