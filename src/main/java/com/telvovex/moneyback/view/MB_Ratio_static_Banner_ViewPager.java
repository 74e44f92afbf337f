package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The static (not auto-scrolling) banner pager, with the banner pager's height ratio.
 */
public class MB_Ratio_static_Banner_ViewPager extends ViewPager {

    public MB_Ratio_static_Banner_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is a fixed ratio of the width
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * 0.7733333333333333);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
