// Stand-in helper for soulwolf's ratiolayout: turns one measured side into the other by the view's ratio.
package net.soulwolf.widget.ratiolayout;

import android.view.View;

/**
 * Derives the free side from the datum side: width 300 with datumWidth 4, datumHeight 3 gives
 * height round(300*3/4)=225, both EXACTLY.
 */
public final class RatioMeasure {
    private RatioDatumMode mode;
    private float datumWidth;
    private float datumHeight;

    public void setRatio(RatioDatumMode mode, float datumWidth, float datumHeight) {
        this.mode = mode;
        this.datumWidth = datumWidth;
        this.datumHeight = datumHeight;
    }

    /** Returns {widthSpec, heightSpec}: unchanged while no ratio is set. */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == null || datumWidth <= 0 || datumHeight <= 0) return new int[]{widthMeasureSpec, heightMeasureSpec};
        if (mode == RatioDatumMode.DATUM_WIDTH) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width * datumHeight / datumWidth);
            return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
        }
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = Math.round(height * datumWidth / datumHeight);
        return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
    }
}
