package com.marcoscg.fabscrollanimations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the button while content scrolls down and shows it again when content scrolls back up.
 */
public class Default extends FloatingActionButton.Behavior {

    public Default(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int axes) {
        // Only a purely vertical nested scroll is followed; any other axes value returns false, so
        // horizontal scrolls never move the button.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Hides only when visible and shows only when not visible, so repeated scroll events do not
        // restart the animation; a dyConsumed of 0 changes nothing.
        if (child.getVisibility() == View.VISIBLE && dyConsumed > 0){
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // INVISIBLE rather than GONE keeps the button receiving nested-scroll calls.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (child.getVisibility() != View.VISIBLE && dyConsumed < 0) {
            child.show();
        }
    }
}
