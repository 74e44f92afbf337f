/*
 * LinearLayoutManager whose smoothScrollToPosition animates at a fixed speed per pixel set in this
 * class, scaled by screen density, in place of the default smooth-scroll speed.
 */
package com.telvovex.moneyback.fragment.offerRedesign.Manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinerLayoutManger extends LinearLayoutManager {
    public CustomLinerLayoutManger(Context context) {
        super(context);
    }

    public CustomLinerLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager, so the scroll direction follows its orientation
                // and reverse-layout setting.
                return CustomLinerLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 400 dpi this gives 0.5 ms, so scrolling 1000 px takes
                // about 500 ms.
                return 200f / displayMetrics.densityDpi;
            }
        };

        // The target must be set before the scroll starts; startSmoothScroll begins the scroll
        // from it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
