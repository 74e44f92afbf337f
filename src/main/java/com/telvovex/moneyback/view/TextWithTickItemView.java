/*
 * A selectable row made of a title and two tick icons, one selected and one unselected. The
 * constructor picks a simplified or normal layout from AppState.isSimplifiedMode(), binds its four
 * children and sets the title from attribute 0. Icon visibility starts as the chosen layout
 * defines it. After that, only hideIcons and showSelectedIcon change it, and this class has no
 * method that shows the unselected icon again. The view registers with the application when built
 * and unregisters on detach.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;

import app.util2.AppState;

public class TextWithTickItemView extends LinearLayout {

    public Context context;

    @BindView(R.id.twt_item_root)
    public View twt_item_root;

    @BindView(R.id.twt_item_title)
    public TextView twt_item_title;

    @BindView(R.id.twt_icon_unselected)
    public ImageView twt_icon_unselected;

    @BindView(R.id.twt_icon_selected)
    public ImageView twt_icon_selected;

    public TextWithTickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.getInstance().unregister(this);
    }

    public void setTitle(String text)
    {
        twt_item_title.setText(text);
    }

    public void hideIcons()
    {
        // Both icons become GONE, so no tick space is left beside the title.
        twt_icon_selected.setVisibility(GONE);
        twt_icon_unselected.setVisibility(GONE);
    }

    public void showSelectedIcon()
    {
        // The selected icon is shown and the unselected one is hidden, so at most one tick is
        // visible after this call.
        twt_icon_selected.setVisibility(VISIBLE);
        twt_icon_unselected.setVisibility(GONE);
    }

    public TextWithTickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // The mode is read once here, so a later mode change does not re-inflate an existing view.
        // Both layouts must define all four bound ids, or binding throws.
        if (AppState.isSimplifiedMode()) {
            LayoutInflater.from(context).inflate(R.layout.sv_text_with_tick_item, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.text_with_tick_item, this);
        }

        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextWithTickItemView);

        String pointString = typedArray.getString(0);

        twt_item_title.setText(pointString);

        // Registration errors are ignored, and the row still displays its title.
        try {
            MyApplication.getInstance().register(this);
        }
        catch (Exception exp)
        {

        }

    }
}
