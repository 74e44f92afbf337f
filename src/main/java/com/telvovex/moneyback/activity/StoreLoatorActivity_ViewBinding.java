/*
 * Binds rlwhite and llLoading of a StoreLoatorActivity from the inflated layout and sets them to
 * null in unbind. There is no click handling, so unbind only clears fields.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class StoreLoatorActivity_ViewBinding implements Unbinder {
  public StoreLoatorActivity target;

  @UiThread
  public StoreLoatorActivity_ViewBinding(StoreLoatorActivity target, View source) {
    this.target = target;

    // Required lookups throw at bind time if either id is missing or has another class.
    target.rlwhite = Utils.findRequiredViewAsType(source, R.id.rlwhite, "field 'rlwhite'", RelativeLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLoatorActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlwhite = null;
    target.llLoading = null;
  }
}
