/*
 * Binds the event-banner RatioImageView of a HomeMainAdapter.ViewHolder8 row by id, the view the
 * adapter loads the first banner image into, and unbind clears it.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class HomeMainAdapter$ViewHolder8_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder8 target;

  @UiThread
  public HomeMainAdapter$ViewHolder8_ViewBinding(HomeMainAdapter.ViewHolder8 target, View source) {
    this.target = target;

    // Fails with an exception if the found view is not a RatioImageView.
    target.rivEventBanner = Utils.findRequiredViewAsType(source, R.id.rivEventBanner, "field 'rivEventBanner'", RatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder8 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivEventBanner = null;
  }
}
