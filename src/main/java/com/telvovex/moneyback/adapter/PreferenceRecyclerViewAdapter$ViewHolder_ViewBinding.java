/*
 * Looks up the root layout, icon and title of a preference row by resource id and stores them on
 * the given ViewHolder, then clears them in unbind. A second unbind throws IllegalStateException.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PreferenceRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PreferenceRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public PreferenceRecyclerViewAdapter$ViewHolder_ViewBinding(
      PreferenceRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or has another view type.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rlRoot = null;
    target.imgIcon = null;
    target.txtTitle = null;
  }
}
