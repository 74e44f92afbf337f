/*
 * Connects PointConversionAsiaMilesConvertFragment to its inflated layout. The constructor looks
 * up each required view by id and stores it in the fragment's public fields. It also wires the
 * spinner, back and next views to txtStrClick, btn_back and btn_next. Those three clicked views
 * are kept here so unbind can detach their listeners. unbind nulls the fragment's view fields and
 * these references, and a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;

public class PointConversionAsiaMilesConvertFragment_ViewBinding implements Unbinder {
  public PointConversionAsiaMilesConvertFragment target;

  public View csSelectPtsView;

  public View btnBackView;

  public View btnNextView;

  @UiThread
  public PointConversionAsiaMilesConvertFragment_ViewBinding(
      final PointConversionAsiaMilesConvertFragment target, View source) {
    this.target = target;

    View view;
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.txtDailyLimit = Utils.findRequiredViewAsType(source, R.id.txtDailyLimit, "field 'txtDailyLimit'", TextView.class);
    // csSelectPts is both a bound field and a click target, so it is looked up as a plain View
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.csSelectPts, "field 'csSelectPts' and method 'txtStrClick'");
    target.csSelectPts = Utils.castView(view, R.id.csSelectPts, "field 'csSelectPts'", CustomSpinner.class);
    csSelectPtsView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding a click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtStrClick();
      }
    });
    target.txtCurrentPts = Utils.findRequiredViewAsType(source, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", Button.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", WebView.class);
    // btn_back and btn_next have no fields in the fragment, only click methods, so only their
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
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
    PointConversionAsiaMilesConvertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of touching
    // released views.
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.txtDailyLimit = null;
    target.csSelectPts = null;
    target.txtCurrentPts = null;
    target.test = null;
    target.tvDesc = null;

    csSelectPtsView.setOnClickListener(null);
    csSelectPtsView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
