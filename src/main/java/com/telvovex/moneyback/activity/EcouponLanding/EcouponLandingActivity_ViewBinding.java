/*
 * Binds the activity's fragment container and loading view from the inflated layout into its
 * fields, and unbind nulls those fields again so the activity no longer holds the views.
 */
package com.telvovex.moneyback.activity.EcouponLanding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class EcouponLandingActivity_ViewBinding implements Unbinder {
  public EcouponLandingActivity target;

  @UiThread
  public EcouponLandingActivity_ViewBinding(EcouponLandingActivity target, View source) {
    this.target = target;

    target.fragmentEcoupon = Utils.findRequiredViewAsType(source, R.id.fragmentEcoupon, "field 'fragmentEcoupon'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcouponLandingActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentEcoupon = null;
    target.llLoading = null;
  }
}
