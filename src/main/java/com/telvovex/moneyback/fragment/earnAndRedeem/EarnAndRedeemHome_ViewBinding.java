/*
 * Fills the three view fields of an EarnAndRedeemHome from its inflated layout and lets the
 * binding be released.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;

public class EarnAndRedeemHome_ViewBinding<T extends EarnAndRedeemHome> implements Unbinder {
    protected T target;

    @UiThread
    public EarnAndRedeemHome_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view has another type, so
        // the layout must hold all three views.
        target.earnAndRedeem_TopViewPager = Utils.findRequiredViewAsType(source, R.id.earnandredeem_topviewpager, "field 'earnAndRedeem_TopViewPager'", AutoScrollViewPager.class);
        target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
        target.rvEarnAndRedeemHome = Utils.findRequiredViewAsType(source, R.id.rvEarnAndRedeemHome, "field 'rvEarnAndRedeemHome'", RecyclerView.class);
    }

  @Override
  public void unbind() {
    // Only drops the fragment reference; the view fields already set stay assigned.
    this.target = null;
  }
}
