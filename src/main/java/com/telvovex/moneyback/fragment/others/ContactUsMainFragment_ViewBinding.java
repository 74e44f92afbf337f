/*
 * Binds the contact screen's views to a ContactUsMainFragment. The constructor looks up the
 * RecyclerView and toolbar title into the fragment's fields, and wires the enquiry and back
 * buttons to btn_enquiry and btn_back through debouncing click listeners. unbind reverses this and
 * can run only once per binding, because a second call finds target null and throws.
 */
package com.telvovex.moneyback.fragment.others;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ContactUsMainFragment_ViewBinding implements Unbinder {
  public ContactUsMainFragment target;

  /**
   * Kept so unbind can detach the click listener, since the fragment holds no field for this
   * button.
   */
  public View btnEnquiryView;

  public View btnBackView;

  @UiThread
  public ContactUsMainFragment_ViewBinding(final ContactUsMainFragment target, View source) {
    this.target = target;

    View view;
    target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enquiry, "method 'btn_enquiry'");
    btnEnquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_enquiry();
      }
    });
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
    ContactUsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above and fail at
    // once, instead of nulling fields twice.
    this.target = null;

    target.rv_contact = null;
    target.txtInToolBarTitle = null;

    btnEnquiryView.setOnClickListener(null);
    btnEnquiryView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
