/*
 * Butter Knife binding for MyAccountRowRecyclerViewAdapter.ViewHolder. The constructor finds the
 * required TextViews tv_left and tv_right in source and assigns them to the holder. unbind nulls
 * both and throws IllegalStateException if it is called again.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MyAccountRowRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyAccountRowRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyAccountRowRecyclerViewAdapter$ViewHolder_ViewBinding(
      MyAccountRowRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountRowRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind call fail the check above.
    this.target = null;

    target.tv_left = null;
    target.tv_right = null;
  }
}
