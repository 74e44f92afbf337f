/*
 * Binds the section header holder's single title text view from the inflated header view by id,
 * throwing if it is missing or not a TextView; unbind clears the field and throws on a second
 * call.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HistoryMainRecyclerViewAdapter$HeaderHolder_ViewBinding implements Unbinder {
  public HistoryMainRecyclerViewAdapter.HeaderHolder target;

  @UiThread
  public HistoryMainRecyclerViewAdapter$HeaderHolder_ViewBinding(
      HistoryMainRecyclerViewAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMainRecyclerViewAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.header_title = null;
  }
}
