/*
 * Connects the fragment's fields and back-button click to the views of its inflated layout. The
 * constructor finds each required view by id, casts it, stores it in the target's fields, and
 * routes back-button clicks through a debouncing listener to target.back_btn(). unbind works only
 * once: it clears the fields, the target reference and the click listener.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class EarnAndRedeemBrandFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public EarnAndRedeemBrandFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    public View backBtnView;

    @UiThread
    public EarnAndRedeemBrandFragment_ViewBinding(final EarnAndRedeemBrandFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back_btn'");
        target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back_btn();
            }
        });
        target.img_top_banner = Utils.findRequiredViewAsType(source, R.id.img_top_banner, "field 'img_top_banner'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pager_header, "field 'tabLayout'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnAndRedeemBrandFragment target = this.target;
        // A second unbind call fails here, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_btn = null;
        target.img_top_banner = null;
        target.tabLayout = null;
        target.appbar = null;
        target.rv_brand = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
