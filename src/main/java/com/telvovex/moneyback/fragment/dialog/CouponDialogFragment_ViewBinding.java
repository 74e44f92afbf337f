/*
 * Assigns CouponDialogFragment's three view fields from the inflated layout and routes clicks on
 * the cancel view to btn_cancel(). unbind() clears those fields and the listener again. The
 * required lookups fail when an id is absent or of another type, so the layout must contain all
 * four ids.
 */
package com.telvovex.moneyback.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class CouponDialogFragment_ViewBinding implements Unbinder {
  public CouponDialogFragment target;

  public View btnCancelView;

  @UiThread
  public CouponDialogFragment_ViewBinding(final CouponDialogFragment target, View source) {
    this.target = target;

    View view;
    target.btn_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn_1'", TextView.class);
    target.btn_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn_2'", LinearLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    // Kept so unbind() can remove the listener from the same view.
    btnCancelView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls btn_cancel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialogFragment target = this.target;
    // A second unbind() throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_1 = null;
    target.btn_2 = null;
    target.tv_desc = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
