/*
 * Finds the district cell's root layout, selection background image and name label by id in the
 * cell view and assigns them to the holder, then sets them to null on unbind; unbinding twice
 * throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.HKeStamp.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ExploreAllLocationsDistrictAdapter$DistrictViewHolder_ViewBinding implements Unbinder {
  public ExploreAllLocationsDistrictAdapter.DistrictViewHolder target;

  @UiThread
  public ExploreAllLocationsDistrictAdapter$DistrictViewHolder_ViewBinding(
      ExploreAllLocationsDistrictAdapter.DistrictViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, when the holder is created, with the field
    // named in the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.iv_selected_bg = Utils.findRequiredViewAsType(source, R.id.iv_selected_bg, "field 'iv_selected_bg'", ImageView.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreAllLocationsDistrictAdapter.DistrictViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.iv_selected_bg = null;
    target.tvDistrictName = null;
  }
}
