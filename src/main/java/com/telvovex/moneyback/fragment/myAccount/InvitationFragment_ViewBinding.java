/*
 * Connects an InvitationFragment to its layout. The constructor finds the ten bound views by id
 * with type checks and routes debounced clicks on the next and back buttons to btn_next and
 * btn_back. unbind nulls those fields, detaches both listeners, and throws if called a second
 * time.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class InvitationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  public InvitationFragment target;

  public View btnNextView;

  public View btnBackView;

  @UiThread
  public InvitationFragment_ViewBinding(final InvitationFragment target, View source) {
    this.target = target;

    View view;
    target.txt_current_code = Utils.findRequiredViewAsType(source, R.id.txt_current_code, "field 'txt_current_code'", TextView.class);
    target.ll_current_code = Utils.findRequiredViewAsType(source, R.id.ll_current_code, "field 'll_current_code'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'btn_next'");
    // castView throws if the found view is not a GeneralButton.
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", GeneralButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.rl_loading_bg = Utils.findRequiredViewAsType(source, R.id.rl_loading_bg, "field 'rl_loading_bg'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_detail_1 = Utils.findRequiredViewAsType(source, R.id.txt_detail_1, "field 'txt_detail_1'", TextView.class);
    target.txt_detail_2 = Utils.findRequiredViewAsType(source, R.id.txt_detail_2, "field 'txt_detail_2'", TextView.class);
    target.txt_detail_3 = Utils.findRequiredViewAsType(source, R.id.txt_detail_3, "field 'txt_detail_3'", TextView.class);
    target.txt_tandc = Utils.findRequiredViewAsType(source, R.id.txt_tandc, "field 'txt_tandc'", WebView.class);
    // btn_back is click-only and has no field on the fragment.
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
    InvitationFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_current_code = null;
    target.ll_current_code = null;
    target.btn_next = null;
    target.img_top = null;
    target.rl_loading_bg = null;
    target.txt_title = null;
    target.txt_detail_1 = null;
    target.txt_detail_2 = null;
    target.txt_detail_3 = null;
    target.txt_tandc = null;

    // Clearing the listeners drops the anonymous classes' hold on target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
