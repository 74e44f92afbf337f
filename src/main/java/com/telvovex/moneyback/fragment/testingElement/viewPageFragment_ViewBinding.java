/*
 * Looks up viewPageFragment's tab layout and view pager in the inflated root and assigns them to
 * the fragment's fields. unbind nulls both fields and attaches no listeners.
 */
package com.telvovex.moneyback.fragment.testingElement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;

public class viewPageFragment_ViewBinding implements Unbinder {
  public viewPageFragment target;

  @UiThread
  public viewPageFragment_ViewBinding(viewPageFragment target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", TabLayout.class);
    target.vpCoffee = Utils.findRequiredViewAsType(source, R.id.vpCoffee, "field 'vpCoffee'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewPageFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.vpCoffee = null;
  }
}
