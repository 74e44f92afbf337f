/*
 * Fills the eight view fields of HomeMainAdapter.ViewHolder9 from its row by id and clears them in
 * unbind. The adapter uses this one holder for both the popular-location and merchants rows, so
 * every field here must exist in that shared layout, even the ones a given row hides.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder9_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder9 target;

  @UiThread
  public HomeMainAdapter$ViewHolder9_ViewBinding(HomeMainAdapter.ViewHolder9 target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view has a different class, and
    // that stops the remaining lookups, leaving later fields unset.
    target.rlPopularLocationRoot = Utils.findRequiredViewAsType(source, R.id.rlPopularLocationRoot, "field 'rlPopularLocationRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llViewAll = Utils.findRequiredViewAsType(source, R.id.llViewAll, "field 'llViewAll'", LinearLayout.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.cvMoreLocation = Utils.findRequiredViewAsType(source, R.id.cvMoreLocation, "field 'cvMoreLocation'", CardView.class);
    target.scLocationGps = Utils.findRequiredViewAsType(source, R.id.scLocationGps, "field 'scLocationGps'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder9 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind fails the check above instead of
    // running again.
    this.target = null;

    // Clearing every field lets the holder drop its references to the row's views.
    target.rlPopularLocationRoot = null;
    target.tvTitle = null;
    target.llViewAll = null;
    target.rvMainContent = null;
    target.tvLocation = null;
    target.ivNext = null;
    target.cvMoreLocation = null;
    target.scLocationGps = null;
  }
}
