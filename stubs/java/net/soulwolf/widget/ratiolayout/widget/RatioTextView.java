// Stand-in for soulwolf's ratiolayout RatioTextView: a TextView that keeps the width-to-height ratio given to setRatio.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.RatioMeasure;

public class RatioTextView extends TextView {
    private final RatioMeasure ratio = new RatioMeasure();

    public RatioTextView(Context context) {
        super(context);
    }

    /**
     * Ratio attributes in XML are not read here, unlike the library; only setRatio sets one.
     */
    public RatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(RatioDatumMode mode, float datumWidth, float datumHeight) {
        ratio.setRatio(mode, datumWidth, datumHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = ratio.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
