/*
 * Connects OfferDetails3HKRedemptionConfirmFragment to its inflated layout for ButterKnife.bind.
 * The constructor fills the fragment's four view fields and attaches debounced click listeners
 * that call OnBtnConfirmClicked and OnBtnCloseClicked. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.telvovex.moneyback.fragment.ThreeHK;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class OfferDetails3HKRedemptionConfirmFragment_ViewBinding implements Unbinder {
  public OfferDetails3HKRedemptionConfirmFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  public View btnConfirmView;

  public View btnCloseView;

  @UiThread
  public OfferDetails3HKRedemptionConfirmFragment_ViewBinding(
      final OfferDetails3HKRedemptionConfirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has another type.
    target.iv3HKRedeem = Utils.findRequiredViewAsType(source, R.id.iv3HKRedeem, "field 'iv3HKRedeem'", ImageView.class);
    target.tvRedeemPoint = Utils.findRequiredViewAsType(source, R.id.tvRedeemPoint, "field 'tvRedeemPoint'", TextView.class);
    target.tvRedeemDesc = Utils.findRequiredViewAsType(source, R.id.tvRedeemDesc, "field 'tvRedeemDesc'", TextView.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'OnBtnConfirmClicked'");
    btnConfirmView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread message, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBtnConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'OnBtnCloseClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBtnCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetails3HKRedemptionConfirmFragment target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv3HKRedeem = null;
    target.tvRedeemPoint = null;
    target.tvRedeemDesc = null;
    target.wvDesc = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
