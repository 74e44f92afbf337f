/*
 * Binds MonthYearPickerDialog's OK and Cancel buttons from the inflated layout, requiring both ids
 * to exist as GeneralButton, and unbind() nulls them. The number pickers are not bound here;
 * onCreateDialog finds them itself.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class MonthYearPickerDialog_ViewBinding implements Unbinder {
  public MonthYearPickerDialog target;

  @UiThread
  public MonthYearPickerDialog_ViewBinding(MonthYearPickerDialog target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", GeneralButton.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", GeneralButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthYearPickerDialog target = this.target;
    // Throws on a second unbind because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOK = null;
  }
}
