// Stand-in for ogaclejapan's ArcLayout: lays its children out evenly along the chosen arc.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {
    private Arc arc = Arc.CENTER;

    public ArcLayout(Context context) {
        super(context);
    }

    /**
     * XML attributes such as the arc and radius are not read here, unlike the library.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArc(Arc arc) {
        this.arc = arc;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        float cx = arc.centerX * w, cy = arc.centerY * h;
        float radius = Math.min(w, h) / (arc.sweepAngle >= 360 || arc == Arc.LEFT || arc == Arc.RIGHT
                || arc == Arc.TOP || arc == Arc.BOTTOM ? 2f : 1f);
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getVisibility() != GONE) n++;
        int k = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            float r2 = radius - Math.max(cw, ch) / 2f;
            float step = arc.sweepAngle >= 360 ? arc.sweepAngle / n : (n > 1 ? arc.sweepAngle / (n - 1) : 0);
            double a = Math.toRadians(arc.startAngle + (n > 1 || arc.sweepAngle >= 360 ? step * k : arc.sweepAngle / 2));
            int x = Math.round(cx + (float) (r2 * Math.cos(a)) - cw / 2f);
            int y = Math.round(cy + (float) (r2 * Math.sin(a)) - ch / 2f);
            child.layout(x, y, x + cw, y + ch);
            k++;
        }
    }
}
