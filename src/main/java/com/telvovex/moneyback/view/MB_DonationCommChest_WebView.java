/*
 * WebView whose measured height always follows its width and ignores the parent's height spec.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class MB_DonationCommChest_WebView extends WebView {

    public MB_DonationCommChest_WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is a fixed ratio of the width
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Truncated by the cast: a width of 720 gives 414.72, so 414. A width spec of size 0 gives
        // 0.
        int height =  (int) (width * 0.576 );
        // EXACTLY fixes the height however tall the page content is.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
