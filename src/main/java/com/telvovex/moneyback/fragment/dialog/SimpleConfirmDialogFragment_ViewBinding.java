/*
 * Looks up the twelve views that SimpleConfirmDialogFragment declares with @BindView and assigns
 * them to its fields, and unbind() nulls the same fields. Every lookup is required, so the layout
 * must carry all twelve ids with the stated types, including rows and buttons for modes the dialog
 * will not show. No listeners are attached here; click handling is set by applyButtonMode.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class SimpleConfirmDialogFragment_ViewBinding implements Unbinder {
  public SimpleConfirmDialogFragment target;

  @UiThread
  public SimpleConfirmDialogFragment_ViewBinding(SimpleConfirmDialogFragment target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the id is missing or the
    // view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", GeneralButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", GeneralButton.class);
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btnTop, "field 'btnTop'", GeneralButton.class);
    target.btnMiddle = Utils.findRequiredViewAsType(source, R.id.btnMiddle, "field 'btnMiddle'", GeneralButton.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", GeneralButton.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", GeneralButton.class);
    target.ll_btnTopAndMiddleAndBottom = Utils.findRequiredViewAsType(source, R.id.ll_btnTopAndMiddleAndBottom, "field 'll_btnTopAndMiddleAndBottom'", LinearLayout.class);
    target.ll_btnLeftAndRight = Utils.findRequiredViewAsType(source, R.id.ll_btnLeftAndRight, "field 'll_btnLeftAndRight'", LinearLayout.class);
    target.ll_btnOneButton = Utils.findRequiredViewAsType(source, R.id.ll_btnOneButton, "field 'll_btnOneButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleConfirmDialogFragment target = this.target;
    // A second unbind() throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnTop = null;
    target.btnMiddle = null;
    target.btnBottom = null;
    target.btnConfirm = null;
    target.ll_btnTopAndMiddleAndBottom = null;
    target.ll_btnLeftAndRight = null;
    target.ll_btnOneButton = null;
  }
}
