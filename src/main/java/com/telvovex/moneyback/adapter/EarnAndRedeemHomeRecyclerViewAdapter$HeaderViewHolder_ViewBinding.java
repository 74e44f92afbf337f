/*
 * Binds the header view holder's three view fields to views found by id in an inflated layout, and
 * clears them again on unbind. Each lookup goes through ButterKnife's required-view helper with
 * the expected class, so a missing id or a view of another type fails while the holder is built.
 * vpDot is looked up as an AutoScrollViewPager like the top pager.
 */
package com.telvovex.moneyback.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;

public class EarnAndRedeemHomeRecyclerViewAdapter$HeaderViewHolder_ViewBinding<T extends EarnAndRedeemHomeRecyclerViewAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EarnAndRedeemHomeRecyclerViewAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.earnAndRedeem_TopViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.earnandredeem_topviewpager, "field 'earnAndRedeem_TopViewPager'", AutoScrollViewPager.class);
    target.vpDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vpDot, "field 'vpDot'", AutoScrollViewPager.class);
    target.tabDots = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.earnAndRedeem_TopViewPager = null;
    target.vpDot = null;
    target.tabDots = null;
  }
}
