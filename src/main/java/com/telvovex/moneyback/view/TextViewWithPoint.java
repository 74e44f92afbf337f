/*
 * Shows a pair of texts, a point and a string, by inflating textview_with_point, binding its three
 * children and filling them from attributes 0 and 1. The view registers itself with the
 * application at construction and unregisters when detached from the window. Because registration
 * happens only in the constructor, a view that is detached and then attached again stays
 * unregistered. setPoint and setString overwrite the initial attribute texts.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;


public class TextViewWithPoint extends LinearLayout {

    public Context context;

    @BindView(R.id.pointtv_root)
    public View pointtv_root;

    @BindView(R.id.pointtv_point)
    public TextView pointtv_point;

    @BindView(R.id.pointtv_string)
    public TextView pointtv_string;

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering runs after the superclass has done its detach work.
        MyApplication.getInstance().unregister(this);
    }

    public void setPoint(String text)
    {
        pointtv_point.setText(text);
    }

    public void setString(String text)
    {
        pointtv_string.setText(text);
    }

    public TextViewWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.textview_with_point, this);
        ButterKnife.bind(this);

        // Attributes are read after binding, so both TextViews already exist when they are set. A
        // missing attribute yields null text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithPoint);

        String pointString = typedArray.getString(0);
        String stringString = typedArray.getString(1);

        pointtv_point.setText(pointString);
        pointtv_string.setText(stringString);

        // Any exception from registration is swallowed, so the view still works as a plain
        // display.
        try {
            MyApplication.getInstance().register(this);
        }
        catch (Exception exp)
        {

        }

    }
}
