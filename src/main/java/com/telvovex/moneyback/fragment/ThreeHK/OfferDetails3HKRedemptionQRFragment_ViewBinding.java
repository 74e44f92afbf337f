/*
 * Connects OfferDetails3HKRedemptionQRFragment to its layout. The constructor fills five view
 * fields plus btnDone, and it routes clicks on btnDone and btnClose to the same OnBtnCloseClicked.
 * unbind clears every field and listener it set, and a second call throws.
 */
package com.telvovex.moneyback.fragment.ThreeHK;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class OfferDetails3HKRedemptionQRFragment_ViewBinding implements Unbinder {
  public OfferDetails3HKRedemptionQRFragment target;

  public View btnDoneView;

  public View btnCloseView;

  @UiThread
  public OfferDetails3HKRedemptionQRFragment_ViewBinding(
      final OfferDetails3HKRedemptionQRFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.ivQR, "field 'ivQR'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // btnDone is both a field and a click target, so one lookup serves both: castView checks the
    // type for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'OnBtnCloseClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debounced listener lets one click through per main-thread cycle, so a fast double tap
    // pops the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnBtnCloseClicked();
      }
    });
    // btnClose has no field in the fragment, only a listener, so its view is held here for unbind
    // to detach.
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
    OfferDetails3HKRedemptionQRFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvProductName = null;
    target.ivQR = null;
    target.tvCode = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
