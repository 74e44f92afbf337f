/*
 * Button made of a text view over a background layout, inflated from R.layout.general_button. The
 * constructor reads text, background, padding and text colour from the
 * R.styleable.TextViewWithHeader attributes. The style methods then swap drawables either on the
 * outer background layout ll_bg or on the text view btn. The enabled flag changes only through
 * setEnable or setEnable2, and each of them also toggles the root layout's enabled state.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.util2.Utils;

public class GeneralButton extends LinearLayout {

    @BindView(R.id.root)
    public RelativeLayout root ;

    @BindView(R.id.btn)
    public TextView btn;

    @BindView(R.id.ll_bg)
    public RelativeLayout ll_bg;

    @BindView(R.id.im_icon)
    public ImageView im_icon;

    public GeneralButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setGreyStyle(){
        ll_bg.setBackgroundResource(R.drawable.button_ripple_effect_button_bgrey);
        im_icon.setVisibility(VISIBLE);
    }

    public void disableAllCaps() {
        btn.setAllCaps(false);
    }

    public void setWhiteStyle(){
        btn.setBackgroundResource(R.drawable.button_ripple_effect_button_white);
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary));
    }

    /**
     * Starts false and the constructor never sets it, so getEnable reports false until setEnable
     * or setEnable2 runs.
     */
    public boolean enabled;

    public boolean getEnable(){
        return enabled;
    }

    /**
     * The drawable goes to btn, not to this layout; ll_bg keeps its own background.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        btn.setBackgroundResource(resid);
    }

    public void setEnable(boolean isEnable){
        this.enabled = isEnable;
        if(enabled){
            ll_bg.setBackgroundResource(R.drawable.button_ripple_effect_button_green);
            root.setEnabled(true);
        }else{
            ll_bg.setBackgroundResource(R.drawable.button_ripple_effect_button_grey);
            root.setEnabled(false);
        }
    }

    /**
     * Unlike setEnable, this swaps btn's background and leaves ll_bg as it is.
     */
    public void setEnable2(boolean isEnable){
        this.enabled = isEnable;
        if(enabled){
            btn.setBackgroundResource(R.drawable.filter_shape_background1);
            root.setEnabled(true);
        }else{
            btn.setBackgroundResource(R.drawable.filter_shape_background2);
            root.setEnabled(false);
        }
    }

    public void setText(String txt){
        btn.setText(txt);
    }

    public void setTextColor(int color){ btn.setTextColor(color); }

    public GeneralButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.general_button, this);
        ButterKnife.bind(this);
        // Index 17 gives the text, 0 the background (green ripple if absent), 16 the padding (15
        // in Utils.toPixelsByXdpi units if absent) and 18 the text colour (white if absent).
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithHeader);
        final CharSequence btnTxt = array.getString(17);
        final int background = array.getResourceId(0, R.drawable.button_ripple_effect_button_green);
        final int pad = array.getDimensionPixelSize(16, Utils.toPixelsByXdpi(15, context));
        ll_bg.setBackgroundResource(background);
        root.setPadding(pad,pad,pad,pad);
        btn.setText(!TextUtils.isEmpty(btnTxt) ? btnTxt.toString() : "");
        btn.setTextColor(array.getColor(18,getResources().getColor(R.color.white)));
    }



}
