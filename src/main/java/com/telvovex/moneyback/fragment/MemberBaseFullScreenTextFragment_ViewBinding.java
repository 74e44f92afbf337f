/*
 * Binds MemberBaseFullScreenTextFragment's tvFullscreenText field to its TextView in the inflated
 * layout, and sets it back to null in unbind.
 */
package com.telvovex.moneyback.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class MemberBaseFullScreenTextFragment_ViewBinding implements Unbinder {
  public MemberBaseFullScreenTextFragment target;

  @UiThread
  public MemberBaseFullScreenTextFragment_ViewBinding(MemberBaseFullScreenTextFragment target,
      View source) {
    this.target = target;

    // Throws when the layout has no view with this id, or when that view is not a TextView.
    target.tvFullscreenText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFullscreenText, "field 'tvFullscreenText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBaseFullScreenTextFragment target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullscreenText = null;
  }
}
