/*
 * Looks up the views of the card-verification fragment's layout inside a given root view, stores
 * them in the fragment's fields, and attaches click listeners that forward taps to the fragment's
 * handler methods. The constructor does all the wiring at once. unbind reverses it by nulling the
 * fragment's view fields and detaching the three listeners. An instance binds one fragment, and
 * unbind may run only once after that.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class LinkCardVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and uses that null to detect a second call.
   */
  public LinkCardVerificationFragment target;

  /**
   * Clickable views are kept here, apart from the fragment fields, so unbind can detach their
   * listeners. btn_back and btn_submit have no field on the fragment, so these fields are the only
   * references to those two views.
   */
  public View btnSendAgainView;

  public View btnBackView;

  public View btnSubmitView;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has another type.
   * The exception carries the quoted field or method description, so a layout change shows up as
   * soon as the fragment binds.
   */
  @UiThread
  public LinkCardVerificationFragment_ViewBinding(final LinkCardVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.llVerifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.llVerifyCodeLayout, "field 'llVerifyCodeLayout'", LinearLayout.class);
    target.llPhoneLayout = Utils.findRequiredViewAsType(source, R.id.llPhoneLayout, "field 'llPhoneLayout'", LinearLayout.class);
    target.txtVerifyCodeSdTo = Utils.findRequiredViewAsType(source, R.id.txtVerifyCodeSdTo, "field 'txtVerifyCodeSdTo'", TextView.class);
    target.tvhVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvhVerifyCode, "field 'tvhVerifyCode'", TextViewWithHeader.class);
    target.rlSendAgain = Utils.findRequiredViewAsType(source, R.id.rlSendAgain, "field 'rlSendAgain'", RelativeLayout.class);
    // One lookup serves both the btnSendAgain field and its click handler. The view is cast to
    // TextView for the field and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.btnSendAgain, "field 'btnSendAgain' and method 'btnSendAgainOnClick'");
    target.btnSendAgain = Utils.castView(view, R.id.btnSendAgain, "field 'btnSendAgain'", TextView.class);
    btnSendAgainView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a fast double tap requests only one resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSendAgainOnClick();
      }
    });
    target.tv_otpPrefix = Utils.findRequiredViewAsType(source, R.id.tv_otpPrefix, "field 'tv_otpPrefix'", TextView.class);
    target.tvhPhone = Utils.findRequiredViewAsType(source, R.id.tvhPhone, "field 'tvhPhone'", TextViewWithHeader.class);
    // csPhone is the only optional view here. If the layout lacks it, the field is set to null
    // instead of failing, so fragment code must check it for null.
    target.csPhone = Utils.findOptionalViewAsType(source, R.id.csPhone, "field 'csPhone'", CustomSpinner.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
    btnSubmitView = view;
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
    LinkCardVerificationFragment target = this.target;
    // A second unbind call fails here, before it reaches the listener fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.llVerifyCodeLayout = null;
    target.llPhoneLayout = null;
    target.txtVerifyCodeSdTo = null;
    target.tvhVerifyCode = null;
    target.rlSendAgain = null;
    target.btnSendAgain = null;
    target.tv_otpPrefix = null;
    target.tvhPhone = null;
    target.csPhone = null;
    target.llLoading = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // fragment.
    btnSendAgainView.setOnClickListener(null);
    btnSendAgainView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
