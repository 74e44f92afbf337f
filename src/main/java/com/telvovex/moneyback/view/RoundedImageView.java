package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A logo or icon image with rounded corners of a fixed 8dp radius.
 */
public class RoundedImageView extends CustomRoundedImageView {

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadius((int) (8 * context.getResources().getDisplayMetrics().density));
    }
}
