/*
 * Looks up each bound child of a TextViewWithHeader in the source view by id and stores it in the
 * matching public field. unbind reverses this by clearing the binder's reference and every field.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.textfield.TextInputLayout;

public class TextViewWithHeader_ViewBinding implements Unbinder {
  public TextViewWithHeader target;

  @UiThread
  public TextViewWithHeader_ViewBinding(TextViewWithHeader target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tiLayout = Utils.findRequiredViewAsType(source, R.id.tiLayout, "field 'tiLayout'", TextInputLayout.class);
    target.txtStr = Utils.findRequiredViewAsType(source, R.id.txtStr, "field 'txtStr'", EditText.class);
    // vBottomLine is declared as a plain View, so no type check is made for it.
    target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewWithHeader target = this.target;
    // A second unbind throws. The binder's own reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tiLayout = null;
    target.txtStr = null;
    target.vBottomLine = null;
    target.ivIcon = null;
  }
}
