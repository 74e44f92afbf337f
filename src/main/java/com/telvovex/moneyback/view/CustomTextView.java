/*
 * A TextView that picks one of two asset fonts from the first CustomTextView attribute. The value
 * "bold" selects the bold face; any other value, or none, selects the regular face. Both typefaces
 * are kept in static fields after their first load and shared by every instance. Font padding is
 * turned off whether or not attributes were given.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.asw.moneyback.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * These are loaded lazily by the apply methods and then reused, so an asset file is read only
     * when its field is still null.
     */
    public static Typeface regularTypeface;
    public static Typeface boldTypeface;

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(attrs);
    }

    public void applyBoldFont() {
        if (boldTypeface == null) {
            boldTypeface= Typeface.createFromAsset(getContext().getAssets(), "arialboldmt.otf");
        }

        setTypeface(boldTypeface);
    }

    public void applyRegularFont() {
        if (regularTypeface == null) {
            regularTypeface= Typeface.createFromAsset(getContext().getAssets(), "arialmt.ttf");
        }

        setTypeface(regularTypeface);
    }

    public void setType(AttributeSet attrs) {
        // With null attributes, as when the view is built in code, no font is applied and the
        // default typeface stays.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            String stype = ta.getString(0);
            // A missing value gets the regular font, the same as any value other than "bold".
            if (stype != null) {
                if (!stype.equals("bold")) {
                    applyRegularFont();
                }
                else {
                    applyBoldFont();
                }

            }
            else {
                applyRegularFont();
            }
        }


        setIncludeFontPadding(false);

    }

}
