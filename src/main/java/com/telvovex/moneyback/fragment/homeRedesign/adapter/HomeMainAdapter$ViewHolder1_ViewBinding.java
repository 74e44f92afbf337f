/*
 * Connects HomeMainAdapter.ViewHolder1 to its row: the constructor fills the banner pager and dot
 * tabs from the view, and unbind nulls both fields and its own target reference.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.view.MB_Ratio_Banner_ViewPager;

public class HomeMainAdapter$ViewHolder1_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder1 target;

  @UiThread
  public HomeMainAdapter$ViewHolder1_ViewBinding(HomeMainAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not the named type; the quoted field name
    // goes into that error message.
    target.vpTopbanner = Utils.findRequiredViewAsType(source, R.id.vp_topbanner, "field 'vpTopbanner'", MB_Ratio_Banner_ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTopbanner = null;
    target.tabDots = null;
  }
}
