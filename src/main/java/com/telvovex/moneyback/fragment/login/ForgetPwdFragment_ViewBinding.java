/*
 * Binds the forgot-password fragment's views and click handlers into the target's fields. It wires
 * two debounced clicks: the change-type text calls txt_forget_password_change_type() and the
 * submit button calls btn_submit(). unbind() reverses all of this.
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
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  public ForgetPwdFragment target;

  public View changeTypeView;

  public View submitView;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.tv_instruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tv_instruction'", TextView.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextViewWithHeader.class);
    // This one view serves as both a field and a click target, so it is found once, cast for the
    // field and kept in changeTypeView so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.txt_forget_password_change_type, "field 'txt_forget_password_change_type' and method 'txt_forget_password_change_type'");
    target.txt_forget_password_change_type = Utils.castView(view, R.id.txt_forget_password_change_type, "field 'txt_forget_password_change_type'", TextView.class);
    changeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txt_forget_password_change_type();
      }
    });
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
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
    ForgetPwdFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_instruction = null;
    target.tv_input = null;
    target.txt_forget_password_change_type = null;
    target.cs_phone = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    changeTypeView.setOnClickListener(null);
    changeTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
