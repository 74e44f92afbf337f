/*
 * Connects MB_Pedometer_Intro_Page_Fragment to its layout: it fills the terms label, accept
 * button, back button, guide image and description fields, and attaches debounced click handlers
 * to the three clickable views. unbind nulls the fields and removes the listeners, and a second
 * unbind throws.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class MB_Pedometer_Intro_Page_Fragment_ViewBinding implements Unbinder {
  public MB_Pedometer_Intro_Page_Fragment target;

  public View tncView;

  public View acceptView;

  public View backView;

  @UiThread
  public MB_Pedometer_Intro_Page_Fragment_ViewBinding(final MB_Pedometer_Intro_Page_Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and used for both the field and the listener. The quoted
    // label names both, and it appears if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_tnc, "field 'tv_tnc' and method 'tnc_click'");
    target.tv_tnc = Utils.castView(view, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    tncView = view;
    // Clicking the terms label calls tnc_click, which reads termsAndConditions at click time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tnc_click();
      }
    });
    // The accept button is cast to the app's GeneralButton type, so a plain Button with this id
    // fails to bind.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btn_accept' and method 'btn_accept_Click'");
    target.btn_accept = Utils.castView(view, R.id.btn_accept, "field 'btn_accept'", GeneralButton.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_accept_Click();
      }
    });
    // A missing back button fails here, before the image and text fields below are bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_backEvent'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_backEvent();
      }
    });
    // These two are display-only, so they are bound by type with no listener.
    target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_Pedometer_Intro_Page_Fragment target = this.target;
    // target acts as the bound state, and setting it to null marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tnc = null;
    target.btn_accept = null;
    target.btn_back = null;
    target.iv_guide = null;
    target.tv_content = null;

    // Each of the three stored views has its listener removed and its reference dropped.
    tncView.setOnClickListener(null);
    tncView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
