/*
 * ButterKnife binding that sets LoadingButton's rlBtn, pbLoading and txtBtn from source by id and
 * nulls them again in unbind().
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class LoadingButton_ViewBinding implements Unbinder {
  public LoadingButton target;

  @UiThread
  public LoadingButton_ViewBinding(LoadingButton target, View source) {
    this.target = target;

    // Throws if an id is missing from source or the view has another type, so the layout must hold
    // all three.
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rlBtn, "field 'rlBtn'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.txtBtn = Utils.findRequiredViewAsType(source, R.id.txtBtn, "field 'txtBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingButton target = this.target;
    // Guards against a second unbind(); target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtn = null;
    target.pbLoading = null;
    target.txtBtn = null;
  }
}
