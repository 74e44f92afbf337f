// Stand-in for rongi's RotateLayout: shows its one child turned by the given angle, touches turned back to match.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {
    private int angle;
    private final Matrix toChild = new Matrix();

    public RotateLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * Ignores attrs, so an angle set in the layout XML has no effect here, unlike the library,
     * which reads it.
     */
    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAngle(int angle) {
        int a = ((angle % 360) + 360) % 360;
        if (this.angle != a) {
            this.angle = a;
            requestLayout();
            invalidate();
        }
    }

    private boolean sideways() {
        return angle == 90 || angle == 270;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            return;
        }
        if (sideways()) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                    resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                    resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        int w = r - l, h = b - t;
        int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
        int left = (w - cw) / 2, top = (h - ch) / 2;
        child.layout(left, top, left + cw, top + ch);
        toChild.reset();
        toChild.postRotate(-angle, w / 2f, h / 2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (angle == 0) return super.dispatchTouchEvent(event);
        MotionEvent turned = MotionEvent.obtain(event);
        turned.transform(toChild);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}
