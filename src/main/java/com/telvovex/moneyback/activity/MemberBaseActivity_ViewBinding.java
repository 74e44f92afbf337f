/*
 * Connects MemberBaseActivity to its layout for ButterKnife by looking up the required llLoading
 * view, storing it in the activity field and routing its debounced clicks to llLoadingOnClick.
 * unbind reverses this by nulling the field and removing the listener, and throws
 * IllegalStateException if called a second time.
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

public class MemberBaseActivity_ViewBinding implements Unbinder {
  public MemberBaseActivity target;

  public View llLoadingView;

  @UiThread
  public MemberBaseActivity_ViewBinding(final MemberBaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llLoading, "field 'llLoading' and method 'llLoadingOnClick'");
    target.llLoading = Utils.castView(view, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // Kept here so unbind can still detach the listener after the activity field has been cleared.
    llLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.llLoadingOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;

    llLoadingView.setOnClickListener(null);
    llLoadingView = null;
  }
}
