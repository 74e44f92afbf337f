/*
 * Binds the header holder's required TextView, found by id in the inflated source view, and
 * implements Unbinder so the header holder can be released. No field of the header holder receives
 * the view it finds.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class YouMayAlsoLikeRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public YouMayAlsoLikeRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public YouMayAlsoLikeRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      YouMayAlsoLikeRecyclerViewAdapter.HeaderViewHolder target, View source) {
    // findRequiredViewAsType stops binding with an exception that names 'tv_header' if that id is
    // absent from source or is not a TextView.
    TextView tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // The header holder has no field to receive the view
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran or no target was set, so a repeated unbind is refused
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
