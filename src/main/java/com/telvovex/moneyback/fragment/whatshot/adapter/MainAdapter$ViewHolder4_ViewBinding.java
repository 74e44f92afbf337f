/*
 * Connects a ViewHolder4 to its static banner pager and dot tabs by id. The constructor throws if
 * either view is missing or has another type. unbind clears target, then both fields, and throws
 * IllegalStateException if target is already null, so each binding can be released only once.
 */
package com.telvovex.moneyback.fragment.whatshot.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.view.MB_Ratio_static_Banner_ViewPager;

public class MainAdapter$ViewHolder4_ViewBinding implements Unbinder {
    public MainAdapter.ViewHolder4 target;

    @UiThread
    public MainAdapter$ViewHolder4_ViewBinding(MainAdapter.ViewHolder4 target, View source) {
        this.target = target;

        // The id and expected class differ from ViewHolder1's pager, so the two banner rows cannot
        // share a layout.
        target.vpStaticBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_static_banner, "field 'vpStaticBanner'", MB_Ratio_static_Banner_ViewPager.class);
        target.tabDotsStatic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabDots_static, "field 'tabDotsStatic'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.ViewHolder4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpStaticBanner = null;
        target.tabDotsStatic = null;
    }
}
