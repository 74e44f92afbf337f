/*
 * Binds the llLoading view of a PointTransferActivity and sends its clicks to llLoadingOnClick,
 * then undoes both in unbind. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointTransferActivity_ViewBinding implements Unbinder {
  public PointTransferActivity target;

  /**
   * Keeps the raw view so unbind can still detach the click listener after target.llLoading has
   * been set to null.
   */
  public View llLoadingView;

  @UiThread
  public PointTransferActivity_ViewBinding(final PointTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.llLoading is absent, and the description names both the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.llLoading, "field 'llLoading' and method 'llLoadingOnClick'");
    target.llLoading = Utils.castView(view, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    llLoadingView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llLoadingOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTransferActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;

    llLoadingView.setOnClickListener(null);
    llLoadingView = null;
  }
}
