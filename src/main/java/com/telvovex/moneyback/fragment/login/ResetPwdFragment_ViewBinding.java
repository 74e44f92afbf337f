/*
 * Binds the two password fields and the submit button of the reset layout to a ResetPwdFragment
 * and sends debounced clicks on the button to btn_submit. unbind clears the fields and the
 * listener, and a second call throws.
 */
package com.telvovex.moneyback.fragment.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class ResetPwdFragment_ViewBinding implements Unbinder {
  public ResetPwdFragment target;

  /**
   * Kept so unbind can detach the submit listener after the fragment field has been cleared.
   */
  public View viewBtnSubmit;

  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.tv_current_pwd = Utils.findRequiredViewAsType(source, R.id.tv_current_pwd, "field 'tv_current_pwd'", TextViewWithHeader.class);
    target.tv_new_pwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tv_new_pwd'", TextViewWithHeader.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", GeneralButton.class);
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
    ResetPwdFragment target = this.target;
    // The null target marks an earlier unbind, so calling it twice fails here instead of
    // dereferencing the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_pwd = null;
    target.tv_new_pwd = null;
    target.btn_submit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
