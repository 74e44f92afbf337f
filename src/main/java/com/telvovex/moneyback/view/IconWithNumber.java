/*
 * Icon with a count badge. The constructor inflates view_icon_with_number, binds iv_icon and
 * tv_count, then applies styled attributes through the same public setters callers use later. The
 * badge background is an oval built by createCountBackground in the requested color.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;


public class IconWithNumber extends RelativeLayout {

    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    public IconWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_icon_with_number, this);
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconWithNumber );
        // Index 3 defaults to true; false hides the icon with INVISIBLE, so it still takes up its
        // space.
        if(!a.getBoolean(3, true)){
            iv_icon.setVisibility(INVISIBLE);
        }
        // Falls back to the launcher mipmap when index 2 is unset.
        @DrawableRes final int src = a.getResourceId( 2, R.mipmap.ic_launcher );
        setBtnIcon(src);

        String countText = a.getString(1);
        setCount( !TextUtils.isEmpty(countText) ?  countText.toString():"");

        // The badge is red when index 0 is unset.
        @ColorInt final int bgColor = a.getColor( 0, Color.RED );
        setCountBgColor(bgColor);
    }

    public void setColorFilter(int filter) {
        iv_icon.setColorFilter(filter);
    }

    public void setBtnIcon(@DrawableRes int src){
        iv_icon.setImageResource(src);
    }

    public void setCountBgColor(@ColorInt int color){
        // Builds a new drawable on each call, sized from tv_count's current measurement.
        tv_count.setBackground( createCountBackground(color) );
    }

    public void setCount(String txt){
        tv_count.setText( txt );
    }

    public final Drawable createCountBackground(@ColorInt int bgColor){
        final ShapeDrawable circleDrawable =  new ShapeDrawable(new OvalShape());
        // Takes the larger measured side of tv_count; in the constructor nothing is measured yet,
        // so diameter is 0. As a view background the oval is stretched to tv_count's bounds
        // anyway, so it is a circle only when tv_count is square.
        final int diameter = Math.max(tv_count.getMeasuredHeight(), tv_count.getMeasuredWidth());

        circleDrawable.setIntrinsicHeight( diameter );
        circleDrawable.setIntrinsicWidth( diameter );
        circleDrawable.getPaint().setColor(bgColor); // bg color

        return circleDrawable;
    }
}
