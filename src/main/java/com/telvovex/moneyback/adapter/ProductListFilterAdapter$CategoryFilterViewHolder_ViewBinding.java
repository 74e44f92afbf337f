/*
 * Ties a category filter row's holder to its layout: the constructor finds the root layout, icon,
 * title and tick views by id, checks each against the expected class and stores it on the holder's
 * fields, and unbind() sets those fields back to null. Only the first unbind() call does any work.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ProductListFilterAdapter$CategoryFilterViewHolder_ViewBinding implements Unbinder {
    public ProductListFilterAdapter.CategoryFilterViewHolder target;

    @UiThread
    public ProductListFilterAdapter$CategoryFilterViewHolder_ViewBinding(ProductListFilterAdapter.CategoryFilterViewHolder target, View source) {
        this.target = target;

        target.rl_root_view = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
        target.iv_filter_icon = Utils.findRequiredViewAsType(source, R.id.iv_filter_icon, "field 'iv_filter_icon'", ImageView.class);
        target.tv_filter_title = Utils.findRequiredViewAsType(source, R.id.tv_filter_title, "field 'tv_filter_title'", TextView.class);
        target.iv_filter_tick = Utils.findRequiredViewAsType(source, R.id.iv_filter_tick, "field 'iv_filter_tick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListFilterAdapter.CategoryFilterViewHolder target = this.target;
        // The first unbind() sets target to null, so any later call stops here with an exception
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_root_view = null;
        target.iv_filter_icon = null;
        target.tv_filter_title = null;
        target.iv_filter_tick = null;
    }
}
