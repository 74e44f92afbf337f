/*
 * Resolves the three TextViewWithPoint children by id into its public fields on construction, and
 * nulls them again on unbind.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TextViewWithPoint_ViewBinding implements Unbinder {
  public TextViewWithPoint target;

  @UiThread
  public TextViewWithPoint_ViewBinding(TextViewWithPoint target, View source) {
    this.target = target;

    // pointtv_root is bound as a plain View without a type check, while the two texts must be
    // TextViews.
    target.pointtv_root = Utils.findRequiredView(source, R.id.pointtv_root, "field 'pointtv_root'");
    target.pointtv_point = Utils.findRequiredViewAsType(source, R.id.pointtv_point, "field 'pointtv_point'", TextView.class);
    target.pointtv_string = Utils.findRequiredViewAsType(source, R.id.pointtv_string, "field 'pointtv_string'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewWithPoint target = this.target;
    // Unbinding twice throws, because the stored reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointtv_root = null;
    target.pointtv_point = null;
    target.pointtv_string = null;
  }
}
