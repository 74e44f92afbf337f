/*
 * Lighter button that finds its views with findViewById instead of binding them, and puts every
 * background on the text view btn itself. The constructor reads the text, background, text colour
 * and a wrap flag from the R.styleable.TextViewWithHeader attributes. Later, setGreenStyle,
 * setWhiteStyle and setEnable swap btn's drawable; the first two also change its text colour.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.asw.moneyback.R;


public class GeneralButtonV2 extends LinearLayout {

    public RelativeLayout root ;

    public TextView btn;


    public GeneralButtonV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public void setGreenStyle(){
        btn.setBackgroundResource(R.drawable.button_ripple_effect_button_green);
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }


    public void setWhiteStyle(){
        btn.setBackgroundResource(R.drawable.button_ripple_effect_button_white);
        btn.setTextColor(ContextCompat.getColor(getContext(), R.color.app_deep_grey));
    }

    /**
     * False until setEnable runs, because the constructor never sets it.
     */
    public boolean enabled;

    public boolean getEnable(){
        return enabled;
    }

    public String getText(){
        return btn.getText().toString();
    }

    public void setEnable(boolean isEnable){
        this.enabled = isEnable;
        if(enabled){
            btn.setBackgroundResource(R.drawable.button_ripple_effect_button_green);
            root.setEnabled(true);
        }else{
            // The disabled look uses the unclick drawable and leaves the text colour unchanged.
            btn.setBackgroundResource(R.drawable.button_ripple_effect_button_unclick);
            root.setEnabled(false);
        }
    }

    public void setText(String txt){
        btn.setText(txt);
    }

    public void setTextColor(int color){ btn.setTextColor(color); }

    public GeneralButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.general_buttonv2, this);

        btn = view.findViewById(R.id.btn);
        root = view.findViewById(R.id.root);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithHeader);
        final CharSequence btnTxt = array.getString(17);
        final int background = array.getResourceId(0, R.drawable.button_ripple_effect_button_green);

        // Attribute 19 defaults to true, which makes btn wrap its text; when false, btn spans the
        // parent's width. Both branches replace btn's layout params with new ones, so any
        // positioning rules the layout file gave btn are dropped.
        boolean isWrap = array.getBoolean(19,true);
        GeneralButtonV2.this.getClass().getSimpleName();
        String wrapMessage = "iswrap = " + isWrap;
        if(isWrap){
            btn.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        }else{
            btn.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // The index 0 background falls back to the green ripple, the same drawable that
        // setEnable(true) applies.
        btn.setBackgroundResource(background);

        btn.setText(!TextUtils.isEmpty(btnTxt) ? btnTxt.toString() : "");
        btn.setTextColor(array.getColor(18,getResources().getColor(R.color.white)));



    }



}
