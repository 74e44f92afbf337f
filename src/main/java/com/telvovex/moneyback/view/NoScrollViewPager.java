/*
 * While noScroll is true, both touch methods return false before the pager sees the event, so it
 * can be neither dragged nor made to intercept; setCurrentItem still changes pages.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose swiping can be switched off (setNoScroll(true)); tabs still change its page.
 */
public class NoScrollViewPager extends ViewPager {

    public boolean noScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !noScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Refusing to intercept also leaves every touch to the page's children.
        return !noScroll && super.onInterceptTouchEvent(event);
    }
}
