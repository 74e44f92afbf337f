/*
 * Wires CKC_AboutFragment to its layout: the constructor finds each required view by id, casts it,
 * and stores it in the fragment's matching public field. For the four tappable views it attaches
 * debouncing click listeners that call back_btn, addressClickEvent, phoneCallEvent and
 * emailClickEvent. Those four views are also kept here so that unbind can detach their listeners.
 * unbind clears the fragment's fields and the listeners, and it can run only once per binding.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CKC_AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  public CKC_AboutFragment target;

  /**
   * These four fields keep the views that received click listeners, so unbind can remove those
   * listeners without looking the views up again.
   */
  public View btnLeftView;

  public View rvAddressView;

  public View tvItemButtonView;

  public View tvEmailView;

  @UiThread
  public CKC_AboutFragment_ViewBinding(final CKC_AboutFragment target, View view) {
    this.target = target;

    View view1;
    // findRequiredView throws when the id is missing from the layout, with a message that names
    // both the field and the method wired to it.
    view1 = Utils.findRequiredView(view, R.id.btn_left, "field 'btn_left' and method 'back_btn'");
    target.btn_left = Utils.castView(view1, R.id.btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view1;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // runs the handler once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_btn();
      }
    });
    target.iv_about_map = Utils.findRequiredViewAsType(view, R.id.iv_about_map, "field 'iv_about_map'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address2 = Utils.findRequiredViewAsType(view, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.rv_address, "field 'rv_address' and method 'addressClickEvent'");
    target.rv_address = Utils.castView(view1, R.id.rv_address, "field 'rv_address'", RelativeLayout.class);
    rvAddressView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressClickEvent();
      }
    });
    target.tv_open_hour_day = Utils.findRequiredViewAsType(view, R.id.tv_open_hour_day, "field 'tv_open_hour_day'", TextView.class);
    target.tv_open_hour_time = Utils.findRequiredViewAsType(view, R.id.tv_open_hour_time, "field 'tv_open_hour_time'", TextView.class);
    // The phone handler is attached to tv_item_button, not to tv_tel, even though it dials
    // tv_tel's text.
    view1 = Utils.findRequiredView(view, R.id.tv_item_button, "field 'tv_item_button' and method 'phoneCallEvent'");
    target.tv_item_button = Utils.castView(view1, R.id.tv_item_button, "field 'tv_item_button'", TextView.class);
    tvItemButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneCallEvent();
      }
    });
    target.tv_tel = Utils.findRequiredViewAsType(view, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.tv_email, "field 'tv_email' and method 'emailClickEvent'");
    target.tv_email = Utils.castView(view1, R.id.tv_email, "field 'tv_email'", TextView.class);
    tvEmailView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailClickEvent();
      }
    });
    target.tv_tnc = Utils.findRequiredViewAsType(view, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(view, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
  }

  /**
   * The target is cleared before its fields, so a failure part way through still makes the next
   * call throw instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CKC_AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.iv_about_map = null;
    target.tv_address = null;
    target.tv_address2 = null;
    target.rv_address = null;
    target.tv_open_hour_day = null;
    target.tv_open_hour_time = null;
    target.tv_item_button = null;
    target.tv_tel = null;
    target.tv_email = null;
    target.tv_tnc = null;
    target.tv_ToolBarTitle = null;

    // Removing the listeners stops their references back to the fragment from being held by views
    // that outlive this binding.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    rvAddressView.setOnClickListener(null);
    rvAddressView = null;
    tvItemButtonView.setOnClickListener(null);
    tvItemButtonView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
  }
}
