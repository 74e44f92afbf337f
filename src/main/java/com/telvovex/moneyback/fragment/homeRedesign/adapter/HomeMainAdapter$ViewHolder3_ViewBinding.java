/*
 * Stores the single nested RecyclerView of a HomeMainAdapter.ViewHolder3 row in the holder, and
 * unbind clears it; the adapter reuses this one field for quick links, offers, recent offers and
 * brands.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder3_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder3 target;

  @UiThread
  public HomeMainAdapter$ViewHolder3_ViewBinding(HomeMainAdapter.ViewHolder3 target, View source) {
    this.target = target;

    target.rv_Content = Utils.findRequiredViewAsType(source, R.id.rv_Content, "field 'rv_Content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above.
    this.target = null;

    target.rv_Content = null;
  }
}
