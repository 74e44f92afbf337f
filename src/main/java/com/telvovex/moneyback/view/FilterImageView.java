/*
 * Compound view inflated from R.layout.filter_imageview, holding a filter icon and a bubble
 * marker. initView picks the icon colour once. The view does not watch AppState.isVip, so callers
 * must call updateFilterImage after that flag changes.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.util2.AppState;

/**
 * Filter icon whose colour follows AppState.isVip: gold for a VIP member, blue otherwise.
 */
public class FilterImageView extends LinearLayout {

    @BindView(R.id.innerFilter)
    public ImageView innerFilter;

    @BindView(R.id.innerBubble)
    public ImageView innerBubble;

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.filter_imageview, this);
        ButterKnife.bind(this);
        innerFilter.setImageResource(AppState.isVip ? R.drawable.filter_gold : R.drawable.filter_blue);
    }

    public void updateFilterImage(){
        innerFilter.setImageResource(AppState.isVip ? R.drawable.filter_gold : R.drawable.filter_blue);
    }

    public void setFilterBubble(boolean isVisible){
        // INVISIBLE rather than GONE keeps the bubble's space in the layout while it is hidden.
        innerBubble.setVisibility(isVisible ? VISIBLE : INVISIBLE);

    }

}
