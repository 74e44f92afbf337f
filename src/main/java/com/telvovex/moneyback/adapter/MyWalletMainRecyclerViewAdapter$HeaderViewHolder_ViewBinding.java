/*
 * Binds the wallet header holder's single text field to tv_header in the header layout and nulls
 * it on unbind, failing at construction if that id is missing or not a TextView.
 */
package com.telvovex.moneyback.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class MyWalletMainRecyclerViewAdapter$HeaderViewHolder_ViewBinding<T extends MyWalletMainRecyclerViewAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletMainRecyclerViewAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
  }
}
