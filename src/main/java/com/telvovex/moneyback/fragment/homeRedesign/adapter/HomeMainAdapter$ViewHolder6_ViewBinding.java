/*
 * Binds the view-more text view of a HomeMainAdapter.ViewHolder6 row to its field and clears it
 * again in unbind.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder6_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder6 target;

  @UiThread
  public HomeMainAdapter$ViewHolder6_ViewBinding(HomeMainAdapter.ViewHolder6 target, View source) {
    this.target = target;

    // Throws if the row has no TextView with this id.
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder6 target = this.target;
    // Unbind may run only once; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvViewMore = null;
  }
}
