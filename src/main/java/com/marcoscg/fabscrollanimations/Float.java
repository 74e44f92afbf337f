/*
 * A CoordinatorLayout behavior that slides a FloatingActionButton down past the bottom edge while
 * a vertical nested scroll consumes downward movement, and slides it back when upward movement is
 * consumed. Only translationY is animated, so the laid-out position stays the same and 0 always
 * means back in place.
 */
package com.marcoscg.fabscrollanimations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Float extends FloatingActionButton.Behavior {

    public Float(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int axes) {
        // Accepts purely vertical scrolls only; any other axes value keeps onNestedScroll from
        // being called for that scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0) {
            // The cast requires the button's direct parent to be a CoordinatorLayout. Adding the
            // margin to the height moves the button fully out of view: for example, a height of
            // 168 px and a margin of 48 px give a translationY of 216 px.
            int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            child.animate()
                    .translationY(child.getHeight() + bottomMargin)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(150);
        } else if (dyConsumed < 0) {
            // Returns to translation 0. Both directions use a linear 150 ms animation, and a
            // dyConsumed of 0 starts neither.
            child.animate()
                    .translationY(0)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(150);
        }
    }
}
