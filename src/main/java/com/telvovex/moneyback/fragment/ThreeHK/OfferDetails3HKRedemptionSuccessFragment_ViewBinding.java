/*
 * Connects OfferDetails3HKRedemptionSuccessFragment to its layout. The constructor fills the image
 * and WebView fields and routes btnDone clicks to OnBtnDoneClicked through a debounced listener.
 * unbind clears them and throws if it is called a second time.
 */
package com.telvovex.moneyback.fragment.ThreeHK;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class OfferDetails3HKRedemptionSuccessFragment_ViewBinding implements Unbinder {
  public OfferDetails3HKRedemptionSuccessFragment target;

  public View btnDoneView;

  @UiThread
  public OfferDetails3HKRedemptionSuccessFragment_ViewBinding(
      final OfferDetails3HKRedemptionSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.iv3HKRedemptionSuccess = Utils.findRequiredViewAsType(source, R.id.iv3HKRedemptionSuccess, "field 'iv3HKRedemptionSuccess'", ImageView.class);
    target.wv3HKRedemptionSuccess = Utils.findRequiredViewAsType(source, R.id.wv3HKRedemptionSuccess, "field 'wv3HKRedemptionSuccess'", WebView.class);
    // btnDone has no field in the fragment, so the view is kept here only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'OnBtnDoneClicked'");
    btnDoneView = view;
    // Debouncing matters here because each doClick pops two back-stack entries, so an extra click
    // would pop further.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBtnDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetails3HKRedemptionSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv3HKRedemptionSuccess = null;
    target.wv3HKRedemptionSuccess = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
