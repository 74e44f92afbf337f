/*
 * Wires the terms-and-conditions fragment: it fills the two text fields from the root view and
 * routes clicks on the confirm row and the back button to rl_tandc_Yes and btn_back. Only the two
 * clickable views are stored, because unbind must clear their listeners; the text views just have
 * their fields nulled.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_Pedometer_TandCDetailFragment_ViewBinding implements Unbinder {
  public MB_Pedometer_TandCDetailFragment target;

  public View yesView;

  public View backView;

  @UiThread
  public MB_Pedometer_TandCDetailFragment_ViewBinding(
      final MB_Pedometer_TandCDetailFragment target, View source) {
    this.target = target;

    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.txtTNC = Utils.findRequiredViewAsType(source, R.id.txtTNC, "field 'txtTNC'", TextView.class);
    View view;
    // Only a method is bound to this id, so the view is not set on the fragment and is kept only
    // in yesView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_tandc_Yes, "method 'rl_tandc_Yes'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_tandc_Yes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_Pedometer_TandCDetailFragment target = this.target;
    // Unbinding twice throws; target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInToolBarTitle = null;
    target.txtTNC = null;

    // Listeners come off before the references are dropped, so the views no longer call into the
    // fragment.
    yesView.setOnClickListener(null);
    yesView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
