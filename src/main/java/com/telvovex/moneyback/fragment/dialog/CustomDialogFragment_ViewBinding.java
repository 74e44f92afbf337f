/*
 * Assigns each of CustomDialogFragment's nine @BindView fields from the inflated layout, and
 * unbind() nulls them all again. Each lookup requires the id to exist and the view to have the
 * named type, so a layout missing one fails at bind time, and the string argument names the field
 * in that error. No click listener is attached here, so unbind only clears fields.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.view.GeneralButton;

public class CustomDialogFragment_ViewBinding implements Unbinder {
  public CustomDialogFragment target;

  @UiThread
  public CustomDialogFragment_ViewBinding(CustomDialogFragment target, View source) {
    this.target = target;

    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txtDialogTitle, "field 'txtDialogTitle'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'tvDesc1'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'tvDesc2'", TextView.class);
    target.btnDialogExtra = Utils.findRequiredViewAsType(source, R.id.btnDialogExtra, "field 'btnDialogExtra'", GeneralButton.class);
    // ll_main is bound here as well; onCreateDialog resizes the same view through findViewById
    // before binding.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", WebView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mainLayout'", RotateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogFragment target = this.target;
    // Repeat calls throw, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogTitle = null;
    target.ivIcon1 = null;
    target.tvDesc1 = null;
    target.ivIcon2 = null;
    target.tvDesc2 = null;
    target.btnDialogExtra = null;
    target.llMain = null;
    target.txt_desc = null;
    target.mainLayout = null;
  }
}
