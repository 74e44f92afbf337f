/*
 * Connects TandCDetailFragment to its inflated layout. The constructor writes the two text views
 * into the fragment's fields and attaches debounced click listeners that call rl_tandc_Yes and
 * btn_back. unbind clears those fields and listeners, and it may run only once per binding.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TandCDetailFragment_ViewBinding implements Unbinder {
  public TandCDetailFragment target;

  public View rlTandcYesView;

  public View btnBackView;

  @UiThread
  public TandCDetailFragment_ViewBinding(final TandCDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout change fails at bind time instead of later.
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle,
        "field 'txtInToolBarTitle'", TextView.class);
    target.txtTNC = Utils.findRequiredViewAsType(source, R.id.txtTNC, "field 'txtTNC'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tandc_Yes,
        "method 'rl_tandc_Yes'");
    // The clicked view is kept so that unbind can detach its listener.
    rlTandcYesView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a double tap does not open the tutorial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_tandc_Yes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TandCDetailFragment target = this.target;
    // A second unbind finds target already null and throws, because target is cleared first on the
    // successful call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.txtInToolBarTitle = null;
    target.txtTNC = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from holding the
    // fragment after unbind.
    rlTandcYesView.setOnClickListener(null);
    rlTandcYesView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
