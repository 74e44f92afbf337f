/*
 * Clips the image to a rounded rectangle the size of the view before the normal image drawing
 * runs; setCornerRadius stores the radius and redraws.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners; the radius (pixels) is set from code.
 */
public class CustomRoundedImageView extends AppCompatImageView {

    public int cornerRadius = 0;
    public Path clipPath = new Path();

    public CustomRoundedImageView(Context context) {
        super(context);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so a changed size or radius takes effect; one Path is
        // reused, though a new RectF is made each time.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping must come before super.onDraw, since only drawing after it is clipped; a radius
        // of 0 clips to a plain rectangle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
