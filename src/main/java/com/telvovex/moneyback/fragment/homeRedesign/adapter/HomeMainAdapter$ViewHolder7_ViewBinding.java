/*
 * Binds the ivVipSection image of a HomeMainAdapter.ViewHolder7 row by id and clears it in unbind;
 * ViewHolder16 looks up the same id in its own layout.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder7_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder7 target;

  @UiThread
  public HomeMainAdapter$ViewHolder7_ViewBinding(HomeMainAdapter.ViewHolder7 target, View source) {
    this.target = target;

    target.ivVipSection = Utils.findRequiredViewAsType(source, R.id.ivVipSection, "field 'ivVipSection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder7 target = this.target;
    // A null target means unbind already ran, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipSection = null;
  }
}
