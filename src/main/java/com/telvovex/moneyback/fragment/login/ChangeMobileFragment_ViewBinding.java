/*
 * Connects ChangeMobileFragment to its layout: it binds the phone field, the prefix spinner and
 * the submit button, and sends clicks on submit and clear to `btn_submit` and `btn_clear`.
 * `unbind` detaches both click listeners and nulls every reference it set, so a later click cannot
 * reach an unbound fragment.
 */
package com.telvovex.moneyback.fragment.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class ChangeMobileFragment_ViewBinding implements Unbinder {
  public ChangeMobileFragment target;

  /**
   * Held only so `unbind` can remove the submit button's click listener.
   */
  public View btnSubmitView;

  /**
   * The clear icon has no fragment field, so this reference is the only way to detach its
   * listener.
   */
  public View imClearView;

  @UiThread
  public ChangeMobileFragment_ViewBinding(final ChangeMobileFragment target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextViewWithHeader.class);
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    // A single lookup serves both the `btn_submit` field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", GeneralButton.class);
    btnSubmitView = view;
    // Debouncing drops rapid repeat taps, so one tap submits at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_clear, "method 'btn_clear'");
    imClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileFragment target = this.target;
    // A second `unbind` on the same binding fails here instead of clearing references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.cs_phone = null;
    target.btn_submit = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into
    // the unbound fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imClearView.setOnClickListener(null);
    imClearView = null;
  }
}
