/*
 * A CoordinatorLayout behavior that fades a FloatingActionButton out while a vertical nested
 * scroll consumes downward movement and fades it back in when upward movement is consumed.
 * CoordinatorLayout first asks onStartNestedScroll whether to follow the scroll, and only accepted
 * scrolls reach onNestedScroll.
 */
package com.marcoscg.fabscrollanimations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Fade extends FloatingActionButton.Behavior {

    public Fade(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int axes) {
        // Only a purely vertical scroll matches; an axes value that also has the horizontal bit
        // fails the equality, so such scrolls never reach onNestedScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only alpha changes, so the faded button keeps its visibility and layout. Each scroll
        // event restarts a 200 ms animation toward the same alpha, and a dyConsumed of 0 changes
        // nothing.
        if (dyConsumed > 0) {
            child.animate()
                    .alpha(0.0f)
                    .setDuration(200);
        } else if (dyConsumed < 0) {
            child.animate()
                    .alpha(1.0f)
                    .setDuration(200);
        }
    }
}
