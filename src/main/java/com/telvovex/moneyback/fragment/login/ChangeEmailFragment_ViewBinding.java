/*
 * Connects ChangeEmailFragment to its layout: it binds the email field and the submit button, and
 * sends clicks on submit and clear to `btn_submit` and `btn_clear`. `unbind` detaches both click
 * listeners and nulls every reference it set.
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

public class ChangeEmailFragment_ViewBinding implements Unbinder {
  public ChangeEmailFragment target;

  /**
   * Kept only so `unbind` can remove the click listener; the clear view has no fragment field, so
   * it is held here the same way.
   */
  public View btnSubmitView;

  public View imClearView;

  @UiThread
  public ChangeEmailFragment_ViewBinding(final ChangeEmailFragment target, View source) {
    this.target = target;

    View view;
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextViewWithHeader.class);
    // A single lookup serves both the `btn_submit` field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", GeneralButton.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap starts at most one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    // The clear icon only needs a click handler, so no field on the fragment receives it.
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
    ChangeEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_email = null;
    target.btn_submit = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // unbound fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imClearView.setOnClickListener(null);
    imClearView = null;
  }
}
