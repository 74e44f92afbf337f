package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A sort/filter choice: a check box with its title.
 */
public class CustomCheckBoxView extends AppCompatCheckBox {

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row takes the taps and tells the adapter, which rebinds the state.
        setClickable(false);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setCheck(boolean checked) {
        setChecked(checked);
    }
}
