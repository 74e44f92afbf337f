/*
 * Binds the Esso convert screen's views to the fields of the given
 * PointConversionEssoConvertFragment and wires its back and next buttons to the fragment's
 * btn_back and btn_next methods. The constructor does all the lookups and listener setup at once
 * against the inflated root view. unbind later clears the same fields and listeners. It must be
 * called at most once after construction.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;

public class PointConversionEssoConvertFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the bindings are live. unbind sets it to null and uses that null to
   * detect a second unbind.
   */
  public PointConversionEssoConvertFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View viewBtnBack;

  public View viewBtnNext;

  @UiThread
  public PointConversionEssoConvertFragment_ViewBinding(PointConversionEssoConvertFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type, so a layout change surfaces here at bind time.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", EditText.class);
    target.csSelectPts = Utils.findRequiredViewAsType(source, R.id.csSelectPts, "field 'csSelectPts'", CustomSpinner.class);
    target.txtPtToAdd = Utils.findRequiredViewAsType(source, R.id.txtPtToAdd, "field 'txtPtToAdd'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtCurrentPts = Utils.findRequiredViewAsType(source, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
    target.tv_tnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls target.btn_back
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointConversionEssoConvertFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.tv_receiver = null;
    target.csSelectPts = null;
    target.txtPtToAdd = null;
    target.txtEmail = null;
    target.txtCurrentPts = null;
    target.tv_tnc = null;

    // Clearing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer reach it.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
