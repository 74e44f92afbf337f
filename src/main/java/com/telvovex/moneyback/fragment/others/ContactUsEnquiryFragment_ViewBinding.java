/*
 * Connects ContactUsEnquiryFragment's fields to views found in the inflated layout, and routes
 * clicks on submit and back to the fragment's btn_submit and btn_back through debouncing
 * listeners. unbind reverses all of this, nulling each bound field and removing both click
 * listeners, and it may run only once.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class ContactUsEnquiryFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, which is how unbind detects a second call.
   */
  public ContactUsEnquiryFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View btnSubmitView;

  public View btnBackView;

  @UiThread
  public ContactUsEnquiryFragment_ViewBinding(final ContactUsEnquiryFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, and the message includes
    // the quoted field description.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tv_first_name = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tv_first_name'", TextViewWithHeader.class);
    target.tv_last_name = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tv_last_name'", TextViewWithHeader.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextViewWithHeader.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextViewWithHeader.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextViewWithHeader.class);
    // The submit view is looked up once and used both as the field and as the click source, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", GeneralButton.class);
    btnSubmitView = view;
    // DebouncingOnClickListener merges rapid repeat taps into one, so a quick double tap calls
    // btn_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    target.cs_title = Utils.findRequiredViewAsType(source, R.id.cs_title, "field 'cs_title'", CustomSpinner.class);
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.cs_enquiry = Utils.findRequiredViewAsType(source, R.id.cs_enquiry, "field 'cs_enquiry'", CustomSpinner.class);
    // The back button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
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
    ContactUsEnquiryFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.tv_first_name = null;
    target.tv_last_name = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_msg = null;
    target.btn_submit = null;
    target.cs_title = null;
    target.cs_phone = null;
    target.cs_enquiry = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
