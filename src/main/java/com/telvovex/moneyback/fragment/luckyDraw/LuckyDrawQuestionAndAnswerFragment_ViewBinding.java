/*
 * Connects the question fragment's four checkboxes, message field and submit button to its fields,
 * and its submit and close buttons to their click methods. The constructor looks up each required
 * view and attaches debounced listeners that call btnSubmit and btnClose. unbind clears the
 * fields, removes both listeners and throws if called a second time.
 */
package com.telvovex.moneyback.fragment.luckyDraw;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class LuckyDrawQuestionAndAnswerFragment_ViewBinding implements Unbinder {
  public LuckyDrawQuestionAndAnswerFragment target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  public View submitButtonView;

  public View closeButtonView;

  @UiThread
  public LuckyDrawQuestionAndAnswerFragment_ViewBinding(final LuckyDrawQuestionAndAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another type; all fields are
    // set before the fragment's bindListeners uses them.
    target.cbxAnswer1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbxAnswer1, "field 'cbxAnswer1'", AppCompatCheckBox.class);
    target.cbxAnswer2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbxAnswer2, "field 'cbxAnswer2'", AppCompatCheckBox.class);
    target.cbxAnswer3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbxAnswer3, "field 'cbxAnswer3'", AppCompatCheckBox.class);
    target.cbxAnswer4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbxAnswer4, "field 'cbxAnswer4'", AppCompatCheckBox.class);
    target.edtMsg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = butterknife.internal.Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", GeneralButton.class);
    submitButtonView = view;
    // The debounced listener drops quick repeat taps, so a double tap calls btnSubmit once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnSubmit();
      }
    });
    // The fragment has no field for btnClose, so this view is looked up only to attach its click
    // listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnClose, "method 'btnClose'");
    closeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawQuestionAndAnswerFragment target = this.target;
    // The first call clears target, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that still reads these fields gets null.
    target.cbxAnswer1 = null;
    target.cbxAnswer2 = null;
    target.cbxAnswer3 = null;
    target.cbxAnswer4 = null;
    target.edtMsg = null;
    target.btnSubmit = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
