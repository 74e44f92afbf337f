/*
 * Connects TandCFragment's two clickable views to its handlers. Clicks on rl_tandc_Yes call
 * rl_tandc_Yes, and clicks on txt_jump_to_detail call txt_jump_to_detail, both through debounced
 * listeners. No view is stored into the fragment itself, so unbind only detaches the listeners.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TandCFragment_ViewBinding implements Unbinder {
  public TandCFragment target;

  public View rlTandcYesView;

  public View txtJumpToDetailView;

  @UiThread
  public TandCFragment_ViewBinding(final TandCFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks the id, so both click targets are required.
    view = Utils.findRequiredView(source, R.id.rl_tandc_Yes,
        "method 'rl_tandc_Yes'");
    rlTandcYesView = view;
    // The debouncing wrapper drops clicks that arrive before the previous one is dispatched, which
    // prevents duplicate fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_tandc_Yes();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_jump_to_detail, "method 'txt_jump_to_detail'");
    txtJumpToDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txt_jump_to_detail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TandCFragment target = this.target;
    // This makes a second unbind fail loudly; target is nulled right after this check.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlTandcYesView.setOnClickListener(null);
    rlTandcYesView = null;
    txtJumpToDetailView.setOnClickListener(null);
    txtJumpToDetailView = null;
  }
}
