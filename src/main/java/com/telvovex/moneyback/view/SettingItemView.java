/*
 * Builds one settings row from an inflated layout whose views ButterKnife binds into the public
 * fields. The title and minor title live in string fields. setTitle and setMinorTitle store one of
 * them and call refresh, which copies both into their text views and hides the minor title while
 * it is null or empty. setCheckedChangeListener turns the row into a switch row by showing the
 * switch and hiding the arrow. setChecked only moves the switch and works even while the switch is
 * hidden.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

/**
 * One settings row: a title, an optional minor title on the right, an arrow, and a switch that
 * shows once a change listener is set. setTitle and setMinorTitle keep the texts; refresh shows
 * them again after a change made through the fields.
 */
public class SettingItemView extends RelativeLayout {

    @BindView(R.id.setting_item_root)
    public View settingItemRoot;
    @BindView(R.id.setting_item_title)
    public TextView settingItemTitleTextView;
    @BindView(R.id.setting_item_minor_title)
    public TextView settingMinorTitleTextView;
    @BindView(R.id.setting_item_arrow)
    public ImageView settingArrowImageView;
    @BindView(R.id.setting_item_icon)
    public ImageView settingItemIconView;
    @BindView(R.id.setting_item_switch)
    public Switch setting_item_switch;
    @BindView(R.id.setting_item_button)
    public TextView setting_item_button;
    @BindView(R.id.viewLine)
    public View viewLine;

    /**
     * Field initializers run before the constructor body, so the first refresh shows a blank title
     * and hides the minor one.
     */
    public String title = "";
    public String minorTitle = "";

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);
        // Binding must come before refresh, which would otherwise touch views that are still null.
        ButterKnife.bind(this);
        refresh();
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setMinorTitle(String minorTitle) {
        this.minorTitle = minorTitle;
        refresh();
    }

    public void setChecked(boolean checked) {
        setting_item_switch.setChecked(checked);
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        setting_item_switch.setVisibility(VISIBLE);
        settingArrowImageView.setVisibility(GONE);
        setting_item_switch.setOnCheckedChangeListener(listener);
    }

    public void refresh() {
        settingItemTitleTextView.setText(title);
        settingMinorTitleTextView.setText(minorTitle);
        settingMinorTitleTextView.setVisibility(TextUtils.isEmpty(minorTitle) ? GONE : VISIBLE);
    }
}
