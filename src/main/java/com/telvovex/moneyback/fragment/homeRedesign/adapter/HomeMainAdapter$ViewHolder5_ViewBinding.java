/*
 * Finds the three button containers of a HomeMainAdapter.ViewHolder5 row by id and stores them on
 * the holder; unbind clears them along with the binding's own target.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder5_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder5 target;

  @UiThread
  public HomeMainAdapter$ViewHolder5_ViewBinding(HomeMainAdapter.ViewHolder5 target, View source) {
    this.target = target;

    // Lookups run in order, so a missing second or third button throws after the first field is
    // already set.
    target.llExtraButton1 = Utils.findRequiredViewAsType(source, R.id.ll_extra_button1, "field 'llExtraButton1'", LinearLayout.class);
    target.llExtraButton2 = Utils.findRequiredViewAsType(source, R.id.ll_extra_button2, "field 'llExtraButton2'", LinearLayout.class);
    target.llExtraButton3 = Utils.findRequiredViewAsType(source, R.id.ll_extra_button3, "field 'llExtraButton3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here, before the fields, means a second unbind throws rather than clearing
    // again.
    this.target = null;

    target.llExtraButton1 = null;
    target.llExtraButton2 = null;
    target.llExtraButton3 = null;
  }
}
