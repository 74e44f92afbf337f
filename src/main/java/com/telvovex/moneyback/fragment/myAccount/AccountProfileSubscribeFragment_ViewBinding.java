/*
 * Wires the subscribe-offer screen's views onto an AccountProfileSubscribeFragment. The
 * constructor finds the banner image and details text by id and stores them in the fragment's
 * fields. It also attaches debounced click listeners that send the accept and close buttons to the
 * fragment's handlers. unbind reverses this: it clears the fragment's fields, detaches both
 * listeners, and may run only once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class AccountProfileSubscribeFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fragment; null afterwards marks the binding as cleared.
   */
  public AccountProfileSubscribeFragment target;

  /**
   * Kept so that unbind can detach this button's listener.
   */
  public View btnAcceptView;

  public View btnCloseView;

  @UiThread
  public AccountProfileSubscribeFragment_ViewBinding(final AccountProfileSubscribeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout without these ids fails here rather than later.
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txtDetails, "field 'txtDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'btnAcceptOnClick'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAcceptOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountProfileSubscribeFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.txtDetails = null;

    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
