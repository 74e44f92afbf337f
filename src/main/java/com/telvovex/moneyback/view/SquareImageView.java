/*
 * Image view whose height is forced to its measured width after normal measuring. Its selected
 * state lives in its own field, so setSelected and isSelected only write and read that flag.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public boolean selected = false;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
