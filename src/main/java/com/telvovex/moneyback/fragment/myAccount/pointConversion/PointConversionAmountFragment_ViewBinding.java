/*
 * Wires PointConversionAmountFragment to its layout. The title and web view are looked up into the
 * fragment's fields, and the back, right and next buttons get click listeners that call the
 * fragment's methods of the same names. unbind clears the two fields and detaches the three
 * listeners, and it may run once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionAmountFragment_ViewBinding implements Unbinder {
  public PointConversionAmountFragment target;

  /**
   * Held only so unbind can remove their listeners. None of the three buttons is stored on the
   * fragment.
   */
  public View btnBackView;

  public View btnRightView;

  public View btnNextView;

  @UiThread
  public PointConversionAmountFragment_ViewBinding(final PointConversionAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The lookup fails with the quoted description if btn_back is missing, so each of the three
    // buttons must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_right();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointConversionAmountFragment target = this.target;
    // Nulling target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.webView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
