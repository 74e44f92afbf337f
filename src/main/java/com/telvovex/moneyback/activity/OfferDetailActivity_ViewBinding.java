/*
 * Binds the offer container and loading view of OfferDetailActivity to its layout for ButterKnife,
 * failing if either ID is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException on a second call.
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

public class OfferDetailActivity_ViewBinding implements Unbinder {
  public OfferDetailActivity target;

  @UiThread
  public OfferDetailActivity_ViewBinding(OfferDetailActivity target, View source) {
    this.target = target;

    target.flOfferDetail = Utils.findRequiredViewAsType(source, R.id.fl_offer_detail, "field 'flOfferDetail'", FrameLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.flOfferDetail = null;
    target.llLoading = null;
  }
}
