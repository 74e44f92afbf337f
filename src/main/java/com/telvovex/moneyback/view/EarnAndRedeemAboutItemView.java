/*
 * Row view whose three-argument constructor inflates its layout, binds its four child views and
 * applies up to four styled attributes. Missing attributes leave the layout's own defaults in
 * place. A button text switches the row from the arrow form to the button form. setIcon and
 * setTitle change the icon and title after inflation.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;


/**
 * Row with an icon, a title and either an arrow or a button label, taken from
 * R.styleable.EarnAndRedeemAboutItemView attributes.
 */
public class EarnAndRedeemAboutItemView extends LinearLayout {

    @BindView(R.id.item_icon)
    public ImageView item_icon;

    @BindView(R.id.item_title)
    public TextView item_title;

    @BindView(R.id.item_arrow)
    public ImageView item_arrow;

    @BindView(R.id.item_btn)
    public TextView item_btn;

    public Context context;

    public EarnAndRedeemAboutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setIcon(int resouce){
        item_icon.setImageResource(resouce);
    }

    public void setTitle(String text){
        item_title.setText(text);
    }


    public EarnAndRedeemAboutItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.earn_and_redeem_about_item, this);
        ButterKnife.bind(this);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EarnAndRedeemAboutItemView);

        final CharSequence btnText = array.getString(0);
        final CharSequence titleText = array.getString(4);
        // R.mipmap.ic_launcher also serves as the "not set" value, so an icon attribute equal to
        // it leaves the layout's icon unchanged.
        final int icon = array.getResourceId(1, R.mipmap.ic_launcher);
        final boolean showArrow = array.getBoolean(3, true);

        // Without a title attribute, item_title keeps whatever text the layout gives it.
        if(titleText != null)
            item_title.setText(array.getString(4));

        if(icon != R.mipmap.ic_launcher)
            item_icon.setImageResource(array.getResourceId(1, R.mipmap.ic_launcher));

        // showArrow defaults to true, so the arrow shows unless the attribute turns it off or a
        // button text is present.
        item_arrow.setVisibility(showArrow ? VISIBLE  : GONE);

        // A button text replaces the arrow
        if(btnText != null){
            item_btn.setVisibility(VISIBLE);
            item_arrow.setVisibility(GONE);
            item_btn.setText(array.getString(0));
        }else{
            item_btn.setVisibility(GONE);
        }

    }


}
