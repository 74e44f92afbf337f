/*
 * A ViewPager whose flag, when false, makes it ignore touches, so only setCurrentItem changes the
 * page.
 */
package com.telvovex.moneyback.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Paging starts enabled, so the pager behaves like a plain ViewPager until the flag is
     * cleared.
     */
    public boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, && skips super, so the pager never consumes a touch.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false when paging is off lets touches go through to the page's own views
        // instead of being taken for a swipe.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
