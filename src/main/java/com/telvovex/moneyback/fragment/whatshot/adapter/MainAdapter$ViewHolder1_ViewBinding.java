/*
 * Connects a ViewHolder1 to the banner pager and dot tabs in its row view, and clears them on
 * unbind. The constructor finds each view by id and throws if it is missing or has the wrong type.
 * unbind works once: it nulls target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.telvovex.moneyback.fragment.whatshot.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.view.MB_Ratio_Banner_ViewPager;

public class MainAdapter$ViewHolder1_ViewBinding implements Unbinder {
    public MainAdapter.ViewHolder1 target;

    @UiThread
    public MainAdapter$ViewHolder1_ViewBinding(MainAdapter.ViewHolder1 target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message if this lookup fails.
        target.vpTopbanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_topbanner, "field 'vpTopbanner'", MB_Ratio_Banner_ViewPager.class);
        target.tabDots = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.ViewHolder1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpTopbanner = null;
        target.tabDots = null;
    }
}
