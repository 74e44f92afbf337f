/*
 * Looks up the five views of one region row by id in the row's root view and stores them in the
 * holder's fields, then sets them to null again on unbind. Construction must come before unbind,
 * and a second unbind throws instead of clearing twice.
 */
package com.telvovex.moneyback.fragment.HKeStamp.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ExploreAllLocationsAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  public ExploreAllLocationsAdapter.LocationViewHolder target;

  @UiThread
  public ExploreAllLocationsAdapter$LocationViewHolder_ViewBinding(
      ExploreAllLocationsAdapter.LocationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view has another type,
    // so a layout change that drops or retypes a view fails here at bind time rather than later in
    // onBindViewHolder.
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.regionDivider = Utils.findRequiredView(source, R.id.regionDivider, "field 'regionDivider'");
    target.rvDistricts = Utils.findRequiredViewAsType(source, R.id.rvDistricts, "field 'rvDistricts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreAllLocationsAdapter.LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegion = null;
    target.ivArrow = null;
    target.titleLayout = null;
    target.regionDivider = null;
    target.rvDistricts = null;
  }
}
