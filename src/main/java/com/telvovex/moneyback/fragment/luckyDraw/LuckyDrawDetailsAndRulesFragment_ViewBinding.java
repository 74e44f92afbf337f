/*
 * Connects the rules fragment's views to its fields and its back and ok buttons to its click
 * methods, and undoes that on unbind. The constructor looks up each required view in the inflated
 * layout and attaches debounced click listeners. unbind clears the fields and listeners and may
 * run only once.
 */
package com.telvovex.moneyback.fragment.luckyDraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class LuckyDrawDetailsAndRulesFragment_ViewBinding implements Unbinder {
  public LuckyDrawDetailsAndRulesFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  public View backButtonView;

  public View okButtonView;

  @UiThread
  public LuckyDrawDetailsAndRulesFragment_ViewBinding(final LuckyDrawDetailsAndRulesFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, so layout edits must keep these ids and types.
    target.iv_luckydraw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_luckydraw, "field 'iv_luckydraw'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_back, "field 'iv_btn_back' and method 'iv_btn_back'");
    target.iv_btn_back = butterknife.internal.Utils.castView(view, R.id.iv_btn_back, "field 'iv_btn_back'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a rapid double tap
    // calls iv_btn_back once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_btn_back();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_btn_ok, "field 'iv_btn_ok' and method 'iv_btn_ok'");
    target.iv_btn_ok = butterknife.internal.Utils.castView(view, R.id.iv_btn_ok, "field 'iv_btn_ok'", GeneralButton.class);
    okButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_btn_ok();
      }
    });
    target.txt_textunderbutton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_textunderbutton, "field 'txt_textunderbutton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawDetailsAndRulesFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_luckydraw = null;
    target.iv_btn_back = null;
    target.iv_btn_ok = null;
    target.txt_textunderbutton = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
