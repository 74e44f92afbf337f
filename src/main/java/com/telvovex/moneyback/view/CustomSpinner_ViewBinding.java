/*
 * A ButterKnife binding for CustomSpinner, reached when CustomSpinner's constructor calls
 * ButterKnife.bind after inflating a layout. The constructor looks up five required child views by
 * id in the source view and assigns them to the target's fields. A lookup fails if an id is
 * missing or the view has the wrong type. unbind nulls every field and the stored target.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.textfield.TextInputLayout;

public class CustomSpinner_ViewBinding implements Unbinder {
  public CustomSpinner target;

  @UiThread
  public CustomSpinner_ViewBinding(CustomSpinner target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tiLayout = Utils.findRequiredViewAsType(source, R.id.tiLayout, "field 'tiLayout'", TextInputLayout.class);
    target.txtStr = Utils.findRequiredViewAsType(source, R.id.txtStr, "field 'txtStr'", AppCompatEditText.class);
    // vBottomLine is bound as a plain View, because only its visibility is changed.
    target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.spItem = Utils.findRequiredViewAsType(source, R.id.spItem, "field 'spItem'", CustomizeSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSpinner target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tiLayout = null;
    target.txtStr = null;
    target.vBottomLine = null;
    target.spItem = null;
  }
}
