/*
 * Draws a centred row of dotCount circles and fills the selected one dark grey; the position comes
 * from setCurrentPosition or onPageScrolled, and a PagerIndicatorAttacher created in attachToPager
 * links the indicator to a ViewPager.
 */
package com.telvovex.moneyback.view.AnimationPage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.pager.indicator.PagerIndicatorAttacher;

/**
 * Dots under a pager, one per page, the current one filled; a PagerAttacher keeps it in step with
 * the pager.
 */
public class MB_ScrollingPagerIndicator extends View {

    public interface PagerAttacher<T> {
        void attach(@NonNull MB_ScrollingPagerIndicator indicator, @NonNull T pager);

        void detach();
    }

    public int dotCount;
    public int currentPosition;
    public float offset;
    public PagerAttacher<?> attacher;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MB_ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaches any earlier attacher first, so attaching again does not leave the old pager linked
     * to this indicator.
     */
    public void attachToPager(@NonNull ViewPager pager) {
        if (attacher != null) {
            attacher.detach();
        }
        PagerIndicatorAttacher pagerAttacher = new PagerIndicatorAttacher();
        pagerAttacher.attach(this, pager);
        attacher = pagerAttacher;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // Resetting offset matters because onDraw moves the highlight by it; a stale offset above
        // 0.5 would fill the wrong dot.
        offset = 0;
        invalidate();
    }

    public void onPageScrolled(int position, float offset) {
        currentPosition = position;
        this.offset = offset;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Radius is 3 dp and centres are 4 radii apart: density 2 gives radius 6 px and step 24
        // px, so 5 dots on a 300 px view start at (300 - 96) / 2 = 102.
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float start = (getWidth() - step * (dotCount - 1)) / 2f;
        // The highlight moves to the next dot once past halfway: position 2 with offset 0.6 fills
        // dot 3.
        int selected = offset > 0.5f ? currentPosition + 1 : currentPosition;
        // With dotCount 0 the loop draws nothing.
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
