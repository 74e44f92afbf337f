/*
 * Fills a brand cell holder's card and two image fields by looking up their ids in the inflated
 * cell view, throwing if a view is absent or of another type; unbind nulls the three fields and
 * can run only once per binding.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class FeatureBrandRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FeatureBrandRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public FeatureBrandRecyclerViewAdapter$ViewHolder_ViewBinding(
      FeatureBrandRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.v = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'v'", CardView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivbrand = Utils.findRequiredViewAsType(source, R.id.ivbrand, "field 'ivbrand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureBrandRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.ivIcon = null;
    target.ivbrand = null;
  }
}
