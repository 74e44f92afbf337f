/*
 * Edit text that reports taps on its compound drawables to one DrawableClickListener.
 * setCompoundDrawables keeps a reference to each drawable, and onTouchEvent checks an ACTION_DOWN
 * against them in the order bottom, top, left, right, stopping at the first hit. A bottom or top
 * hit still reaches normal EditText handling. A left or right hit is turned into ACTION_CANCEL and
 * not passed on.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MB_Info_EditText extends AppCompatEditText {


    public interface DrawableClickListener {
        public enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

        void onDrawableClick(DrawablePosition target);
    }

    public Drawable drawableRight;
    public Drawable drawableLeft;
    public Drawable drawableBottom;
    public Drawable drawableTop;

    /**
     * Coordinates of the last ACTION_DOWN, in view pixels.
     */
    public int touchX;
    public int touchY;

    public DrawableClickListener drawableClickListener;

    public MB_Info_EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void finalize() throws Throwable {
        drawableRight = null;
        drawableBottom = null;
        drawableLeft = null;
        drawableTop = null;
        super.finalize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            // The raw touch point is tested against the drawable's own bounds; a hit is reported
            // and the event still goes to super.
            if (drawableBottom != null && drawableBottom.getBounds().contains(touchX, touchY)) {
                if (drawableClickListener != null) {
                    drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }

            if (drawableTop != null && drawableTop.getBounds().contains(touchX, touchY)) {
                if (drawableClickListener != null) {
                    drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }

            if (drawableLeft != null) {
                Rect bounds = drawableLeft.getBounds();

                int x = touchX;
                int y = touchY;
                // 13 dp rounded to pixels: at density 2.0 this is 26.5, so 26.
                final int extraTapArea = (int) (13 * getResources().getDisplayMetrics().density + 0.5);

                if (!bounds.contains(touchX, touchY)) {
                    // Shifts the touch point by the extra tap area and takes the smaller coordinate for y.
                    x = touchX - extraTapArea;
                    y = touchY - extraTapArea;

                    // At density 2.0, a touch at (30, 40) outside the bounds becomes (4, 14), then
                    // y takes 4, so (4, 4) is tested. A touch at (10, 40) gives x = -16, which
                    // resets to 10, and y = 14, which then becomes 10.
                    if (x <= 0) x = touchX;
                    if (y <= 0) y = touchY;

                    if (x < y) y = x;
                }

                // A hit with no listener falls through to the right-drawable check.
                if (bounds.contains(x, y) && ((drawableClickListener != null))) {
                    drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.LEFT);
                    // The event is rewritten to ACTION_CANCEL and super is skipped, so the edit
                    // text never handles this press.
                    event.setAction(MotionEvent.ACTION_CANCEL);

                    return false;
                }
            }

            if (drawableRight != null) {
                Rect bounds = drawableRight.getBounds();

                final int x, y;
                // Unlike the left side, this is 13 raw pixels, not scaled by density.
                final int extraTapArea = 13;

                // x is measured from the right edge: with width 500 and a touch at (480, 20), x
                // and y are both 7.
                x = (getWidth() - touchX - extraTapArea);
                y = (touchY - extraTapArea);

                // Values at or below 0 fall back: a touch at (495, 10) on width 500 gives x = -8,
                // tested as 5, and y = -3, tested as 10.
                if (bounds.contains(x <= 0 ? (x + extraTapArea) : x, y <= 0 ? touchY : y) && ((drawableClickListener != null))) {

                    drawableClickListener.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT);
                    event.setAction(MotionEvent.ACTION_CANCEL);

                    return false;
                }

                // A miss still goes to normal EditText handling.
                return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        drawableLeft = left;
        drawableRight = right;
        drawableTop = top;
        drawableBottom = bottom;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Only one listener is kept; passing null stops the reports, while drawable hits are still
     * handled as above.
     */
    public void setDrawableClickListener(DrawableClickListener clickListener) {
        this.drawableClickListener = clickListener;
    }
}
