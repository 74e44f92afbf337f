/*
 * Attaches the scanner fragment's toolbar button, title and message views, and its back click
 * handler, to the inflated layout. It keeps the back view so that unbind can detach the listener
 * and clear every bound field.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

/**
 * Built with the fragment and its root view after inflation; unbind may run only once.
 */
public class MoneyBackCardScanFragment_ViewBinding implements Unbinder {
  public MoneyBackCardScanFragment target;

  public View viewBtnBack;

  @UiThread
  public MoneyBackCardScanFragment_ViewBinding(final MoneyBackCardScanFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the layout has no
    // view with that id.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tvScannerMessage = Utils.findRequiredViewAsType(source, R.id.tv_scanner_message, "field 'tvScannerMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    // Debounced, so a quick double tap on back calls onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBackCardScanFragment target = this.target;
    // Calling unbind a second time throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.tvScannerMessage = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the fragment.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
