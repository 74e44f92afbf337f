/*
 * Connects the three views of a mode-choice row to ChangeModeRecyclerViewAdapter.ViewHolder. The
 * constructor finds the mode logo, the selection background and the clickable row container by id
 * in the row view and assigns them to the holder. unbind nulls those same fields. Each lookup is
 * required and typed, so a missing id or a wrong view class throws.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ChangeModeRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChangeModeRecyclerViewAdapter.ViewHolder target;

    @UiThread
    public ChangeModeRecyclerViewAdapter$ViewHolder_ViewBinding(ChangeModeRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_mode_image = Utils.findRequiredViewAsType(source, R.id.iv_mode_image, "field 'iv_mode_image'", ImageView.class);
        target.iv_selected_bg = Utils.findRequiredViewAsType(source, R.id.iv_selected_bg, "field 'iv_selected_bg'", ImageView.class);
        target.ll_for_click = Utils.findRequiredViewAsType(source, R.id.ll_for_click, "field 'll_for_click'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeModeRecyclerViewAdapter.ViewHolder target = this.target;
        // Clearing target first means a second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_mode_image = null;
        target.iv_selected_bg = null;
        target.ll_for_click = null;
    }
}
