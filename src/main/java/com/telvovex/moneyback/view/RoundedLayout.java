/*
 * Clips all children to a rounded rectangle the size of the frame. The 8dp radius is turned into
 * pixels at each draw, so a density-3 screen gets a 24px radius.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card frame whose children are clipped to rounded corners of 8dp.
 */
public class RoundedLayout extends FrameLayout {

    public Path clipPath = new Path();

    public RoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip is set before super.dispatchDraw, so it applies to every child drawn there.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }
}
