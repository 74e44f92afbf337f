/*
 * Flips between two child views by turning the visible one edge-on, swapping visibility, then
 * turning the other back flat; showingBack records which side is meant to show and picks the
 * direction of the next flip.
 */
package com.telvovex.moneyback.view.AnimationPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with a front (first child) and a back (second child); flip turns it over, animated
 * about its vertical axis or at once.
 */
public class MB_FlipView extends FrameLayout {

    public int flipDuration = 400;
    public boolean showingBack = false;

    public MB_FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Hides the back once inflated so only the front shows at first; with fewer than two
        // children nothing is hidden and flip does nothing.
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(View.GONE);
        }
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public void flip(boolean animate) {
        if (getChildCount() < 2) {
            return;
        }
        final View from = getChildAt(showingBack ? 1 : 0);
        final View to = getChildAt(showingBack ? 0 : 1);
        // The flag changes at once, before any animation ends, so the next call already treats the
        // other child as the visible one.
        showingBack = !showingBack;
        if (!animate) {
            from.setVisibility(View.GONE);
            to.setVisibility(View.VISIBLE);
            return;
        }
        // Each half takes flipDuration / 2 ms, 200 ms for the default 400; from turns to 90
        // degrees, is hidden and reset to 0, then to starts at -90 and turns to 0, so it looks
        // like one continuous turn.
        from.animate().rotationY(90).setDuration(flipDuration / 2).withEndAction(() -> {
            from.setVisibility(View.GONE);
            from.setRotationY(0);
            to.setRotationY(-90);
            to.setVisibility(View.VISIBLE);
            to.animate().rotationY(0).setDuration(flipDuration / 2).start();
        }).start();
    }
}
