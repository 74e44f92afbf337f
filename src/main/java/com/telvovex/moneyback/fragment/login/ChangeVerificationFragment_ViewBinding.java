/*
 * Connects a ChangeVerificationFragment to its inflated layout and later undoes the connection.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it.
 * It also gives btnSendAgain and btn_submit debounced click listeners that call the fragment's
 * handlers. Both clicked views are kept so unbind can remove their listeners after setting the
 * fragment's fields to null.
 */
package com.telvovex.moneyback.fragment.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class ChangeVerificationFragment_ViewBinding implements Unbinder {
  public ChangeVerificationFragment target;

  public View viewBtnSendAgain;

  public View viewBtnSubmit;

  @UiThread
  public ChangeVerificationFragment_ViewBinding(final ChangeVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_sent_to = Utils.findRequiredViewAsType(source, R.id.tv_sent_to, "field 'tv_sent_to'", TextView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextViewWithHeader.class);
    // btnSendAgain is both a field and a click target, so it is looked up once, then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.btnSendAgain, "field 'btnSendAgain' and method 'btnSendAgainOnClick'");
    target.btnSendAgain = Utils.castView(view, R.id.btnSendAgain, "field 'btnSendAgain'", TextView.class);
    viewBtnSendAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSendAgainOnClick();
      }
    });
    target.tv_otpPrefix = Utils.findRequiredViewAsType(source, R.id.tv_otpPrefix, "field 'tv_otpPrefix'", TextView.class);
    target.tbTop1 = Utils.findRequiredViewAsType(source, R.id.tbTop1, "field 'tbTop1'", Toolbar.class);
    // btn_submit has only a click method, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
    viewBtnSubmit = view;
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
    ChangeVerificationFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sent_to = null;
    target.tv_input = null;
    target.btnSendAgain = null;
    target.tv_otpPrefix = null;
    target.tbTop1 = null;

    viewBtnSendAgain.setOnClickListener(null);
    viewBtnSendAgain = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
