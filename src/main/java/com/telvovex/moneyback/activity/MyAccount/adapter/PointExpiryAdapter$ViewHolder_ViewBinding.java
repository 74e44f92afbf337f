/*
 * Binds one expiry-row holder to its views. The constructor looks up three TextViews by id in the
 * row and stores them on the holder, and unbind clears them again. unbind can succeed only once,
 * because it nulls the target first and a second call then throws.
 */
package com.telvovex.moneyback.activity.MyAccount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointExpiryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PointExpiryAdapter.ViewHolder target;

  @UiThread
  public PointExpiryAdapter$ViewHolder_ViewBinding(PointExpiryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not a TextView, and the message
    // names the field.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvExpireTxt = Utils.findRequiredViewAsType(source, R.id.tvExpireTxt, "field 'tvExpireTxt'", TextView.class);
    target.tvDayLeft = Utils.findRequiredViewAsType(source, R.id.tvDayLeft, "field 'tvDayLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointExpiryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.tvExpireTxt = null;
    target.tvDayLeft = null;
  }
}
