/*
 * Attaches an InviationMgmFragment's views. Each bound field is found by id in source and
 * type-checked. The next and back buttons get debounced listeners that call onViewClicked and
 * onback. unbind nulls every field it set, removes both listeners, and refuses to run twice.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class InviationMgmFragment_ViewBinding implements Unbinder {
  public InviationMgmFragment target;

  public View btnNextView;

  public View btnBackView;

  @UiThread
  public InviationMgmFragment_ViewBinding(final InviationMgmFragment target, View source) {
    this.target = target;

    View view;
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tvVaild = Utils.findRequiredViewAsType(source, R.id.tvVaild, "field 'tvVaild'", TextView.class);
    target.llCodeArea = Utils.findRequiredViewAsType(source, R.id.llCodeArea, "field 'llCodeArea'", LinearLayout.class);
    // btn_next is both a field and a click target, so it is found once as a plain View, cast to
    // GeneralButton for the field, and kept as the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", GeneralButton.class);
    btnNextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, on top of the
    // fragment's own ThrottleGate check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.txt_current_code_title = Utils.findRequiredViewAsType(source, R.id.txt_current_code_title, "field 'txt_current_code_title'", TextView.class);
    target.txt_current_code = Utils.findRequiredViewAsType(source, R.id.txt_current_code, "field 'txt_current_code'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_detail_1 = Utils.findRequiredViewAsType(source, R.id.txt_detail_1, "field 'txt_detail_1'", TextView.class);
    target.txt_detail_2 = Utils.findRequiredViewAsType(source, R.id.txt_detail_2, "field 'txt_detail_2'", TextView.class);
    target.txt_detail_3 = Utils.findRequiredViewAsType(source, R.id.txt_detail_3, "field 'txt_detail_3'", TextView.class);
    target.txt_tandc = Utils.findRequiredViewAsType(source, R.id.txt_tandc, "field 'txt_tandc'", WebView.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", WebView.class);
    // llLoading must exist in the layout like every other field here; a missing id throws during
    // binding.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // btn_back has no field, only a listener, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onback'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviationMgmFragment target = this.target;
    // After a first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.tvVaild = null;
    target.llCodeArea = null;
    target.btn_next = null;
    target.img_top = null;
    target.txt_current_code_title = null;
    target.txt_current_code = null;
    target.txt_title = null;
    target.txt_detail_1 = null;
    target.txt_detail_2 = null;
    target.txt_detail_3 = null;
    target.txt_tandc = null;
    target.txt_desc = null;
    target.llLoading = null;

    // Listeners are removed before the view references are dropped, so the button views no longer
    // hold the fragment through the anonymous listeners.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
