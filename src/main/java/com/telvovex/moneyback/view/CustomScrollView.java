/*
 * A NestedScrollView whose scrolling can be switched off at runtime. While scrollingEnabled is
 * false it neither intercepts nor consumes touch events, so gestures stay with its children or
 * return to its parent. Otherwise it behaves as a normal NestedScrollView.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.util2.DebugLog;

public class CustomScrollView extends NestedScrollView {

    public boolean scrollingEnabled = true;
    /**
     * Written only by setCustomOnTouchevent, which stores the event reference it is given.
     */
    public MotionEvent lastTouchEvent;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollingEnabled) {
            DebugLog.logError("debug", "onInterceptTouchEvent:True");
            return super.onInterceptTouchEvent(ev);
        }
        else {
            DebugLog.logError("debug", "onInterceptTouchEvent:False");
            // Returning false leaves the gesture with the child view that received it instead of
            // taking it over as a scroll.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollingEnabled) {
            return super.onTouchEvent(ev);
        }
        else {
            // Not consuming the event hands it back to the parent, so no scrolling takes place
            // here.
            return false;
        }
    }

    public void setCustomOnTouchevent(MotionEvent ev) {
        lastTouchEvent = ev;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

}
