/*
 * Clips drawing to a circle centred in the view, with a radius of half the shorter side: a 200 by
 * 120 view shows a circle of radius 60 around (100, 60).
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to the largest circle that fits the view.
 */
public class PureCircleImageView extends AppCompatImageView {

    public Path clipPath = new Path();

    public PureCircleImageView(Context context) {
        super(context);
    }

    public PureCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw because the size may have changed since the last one.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
