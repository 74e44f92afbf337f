/*
 * Binds the verification fragment's text views, code input and prefix label into its fields. It
 * wires debounced clicks: the Send again view calls btnSendAgainOnClick() and the submit button
 * calls btn_submit(). unbind() clears the fields and listeners again.
 */
package com.telvovex.moneyback.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class ForgetPwdVerificationFragment_ViewBinding implements Unbinder {
  public ForgetPwdVerificationFragment target;

  public View sendAgainView;

  public View submitView;

  @UiThread
  public ForgetPwdVerificationFragment_ViewBinding(final ForgetPwdVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_sent_to = Utils.findRequiredViewAsType(source, R.id.tv_sent_to, "field 'tv_sent_to'", TextView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextViewWithHeader.class);
    target.tv_send_again = Utils.findRequiredViewAsType(source, R.id.tv_send_again, "field 'tv_send_again'", TextView.class);
    // btnSendAgain is both a field and a click target, so it is found once, cast for the field and
    // kept in sendAgainView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.btnSendAgain, "field 'btnSendAgain' and method 'btnSendAgainOnClick'");
    target.btnSendAgain = Utils.castView(view, R.id.btnSendAgain, "field 'btnSendAgain'", TextView.class);
    sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSendAgainOnClick();
      }
    });
    target.tv_otpPrefix = Utils.findRequiredViewAsType(source, R.id.tv_otpPrefix, "field 'tv_otpPrefix'", TextView.class);
    // The submit button is only a click target, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdVerificationFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call. Clearing
    // the listeners afterwards drops the handlers that still reference the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sent_to = null;
    target.tv_input = null;
    target.tv_send_again = null;
    target.btnSendAgain = null;
    target.tv_otpPrefix = null;

    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
