/*
 * Binds ChangeModeFragment's rv_change_fragment field to its RecyclerView in the given view tree,
 * and sets it back to null in unbind.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class ChangeModeFragment_ViewBinding implements Unbinder {
  public ChangeModeFragment target;

  @UiThread
  public ChangeModeFragment_ViewBinding(ChangeModeFragment target, View source) {
    this.target = target;

    target.rv_change_fragment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_change_fragment, "field 'rv_change_fragment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeModeFragment target = this.target;
    // unbind works once; a second call throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_change_fragment = null;
  }
}
