/*
 * Looks up fl_offer_detail and llLoading for a RedeemptionActivity and assigns them to its fields,
 * and unbind clears both. No click listeners are bound, so only the fields need clearing.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class RedeemptionActivity_ViewBinding implements Unbinder {
  public RedeemptionActivity target;

  @UiThread
  public RedeemptionActivity_ViewBinding(RedeemptionActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, with a message naming the field.
    target.flOfferDetail = Utils.findRequiredViewAsType(source, R.id.fl_offer_detail, "field 'flOfferDetail'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemptionActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flOfferDetail = null;
    target.llLoading = null;
  }
}
