package com.telvovex.moneyback.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The price filter's bar over the range that setRange gives (minimum to maximum).
 */
public class CustomRangeSeekBar extends AppCompatSeekBar {

    public int minValue = 0;

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int min, int max) {
        minValue = min;
        setMax(max - min);
        setProgress(max - min);
    }
}
