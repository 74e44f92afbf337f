/*
 * A ButterKnife binding for CustomSearchTextView. The constructor finds the required TextView by
 * id in the source view and assigns it to tvText; unbind clears that field and the stored target.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CustomSearchTextView_ViewBinding implements Unbinder {
  public CustomSearchTextView target;

  @UiThread
  public CustomSearchTextView_ViewBinding(CustomSearchTextView target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSearchTextView target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
