/*
 * Wires EarnAndRedeemDiscoverFragment to its inflated layout. The constructor looks up the four
 * view fields by id and casts them, then attaches debounced click listeners that call the
 * fragment's iv_vip() and back_btn(). unbind() reverses this by nulling those fields and detaching
 * the listeners.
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

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;

public class EarnAndRedeemDiscoverFragment_ViewBinding implements Unbinder {
  public EarnAndRedeemDiscoverFragment target;

  public View viewIvVip;

  public View viewBackBtn;

  @UiThread
  public EarnAndRedeemDiscoverFragment_ViewBinding(final EarnAndRedeemDiscoverFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, with the quoted description in
    // its message.
    target.vp_topbanner = Utils.findRequiredViewAsType(source, R.id.vp_topbanner, "field 'vp_topbanner'", AutoScrollViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    // One lookup serves both the iv_vip field and its click listener. The view is kept in
    // viewIvVip so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'iv_vip'");
    target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_vip();
      }
    });
    target.rv_discover = Utils.findRequiredViewAsType(source, R.id.rv_discover, "field 'rv_discover'", RecyclerView.class);
    // back_btn is bound only for its click, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back_btn'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnAndRedeemDiscoverFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_topbanner = null;
    target.tabDots = null;
    target.iv_vip = null;
    target.rv_discover = null;

    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
