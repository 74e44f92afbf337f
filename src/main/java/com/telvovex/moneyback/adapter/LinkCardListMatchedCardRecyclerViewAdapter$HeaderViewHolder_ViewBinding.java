/*
 * Butter Knife binding for LinkCardListMatchedCardRecyclerViewAdapter.HeaderViewHolder. The
 * constructor finds the required LinearLayout llHouseholdAddView in source and stores it on the
 * holder, and unbind clears it again. Utils.findRequiredViewAsType throws if the view is missing
 * or has another type.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LinkCardListMatchedCardRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public LinkCardListMatchedCardRecyclerViewAdapter.HeaderViewHolder target;

  @UiThread
  public LinkCardListMatchedCardRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      LinkCardListMatchedCardRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.llHouseholdAddView = Utils.findRequiredViewAsType(source, R.id.llHouseholdAddView, "field 'llHouseholdAddView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkCardListMatchedCardRecyclerViewAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the null check above
    // instead of running again.
    this.target = null;

    target.llHouseholdAddView = null;
  }
}
