/*
 * Binds MyWalletSharingFragment's views and click handlers to an inflated layout, and later
 * releases them. The constructor looks up each required view by id and stores it in the fragment's
 * matching field. It then attaches click listeners to the back, barcode, prefix-close and next
 * views that forward to the fragment's methods. unbind clears those fields and listeners, and it
 * can only run once per binding.
 */
package com.telvovex.moneyback.fragment.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;

public class MyWalletSharingFragment_ViewBinding implements Unbinder {
  public MyWalletSharingFragment target;

  /**
   * These click views are kept only so unbind can detach their listeners.
   */
  public View btnBackView;

  public View ivCsPhoneCloseView;

  public View ivBarcodeView;

  public View btnNextView;

  @UiThread
  public MyWalletSharingFragment_ViewBinding(final MyWalletSharingFragment target, View source) {
    this.target = target;

    View view;
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", EditText.class);
    target.ll_cs_phone_box = Utils.findRequiredViewAsType(source, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on next doesn't send two
    // share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barcode, "method 'iv_barcode'");
    ivBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_barcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cs_phone_close, "method 'iv_cs_phone_close'");
    ivCsPhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_cs_phone_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletSharingFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.cs_phone = null;
    target.tv_receiver = null;
    target.ll_cs_phone_box = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivBarcodeView.setOnClickListener(null);
    ivBarcodeView = null;
    ivCsPhoneCloseView.setOnClickListener(null);
    ivCsPhoneCloseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
