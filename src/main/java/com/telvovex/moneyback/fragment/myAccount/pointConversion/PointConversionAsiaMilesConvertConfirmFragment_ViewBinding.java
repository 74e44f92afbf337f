/*
 * Wires PointConversionAsiaMilesConvertConfirmFragment to its layout. The toolbar views and six
 * summary text views are looked up into the fragment's fields. The back and confirm buttons get
 * click listeners that call btn_back and btn_confirm. unbind clears those fields and detaches both
 * listeners, and it may run once per binding.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionAsiaMilesConvertConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats a null value as already unbound.
   */
  public PointConversionAsiaMilesConvertConfirmFragment target;

  public View btnBackView;

  public View btnConfirmView;

  /**
   * All eight field lookups are required. The layout must contain every summary view with its
   * declared type, or binding fails with the quoted description before populateViews runs.
   */
  @UiThread
  public PointConversionAsiaMilesConvertConfirmFragment_ViewBinding(
      final PointConversionAsiaMilesConvertConfirmFragment target, View source) {
    this.target = target;

    View view;
    // btn_right gets only a field and no listener here; the fragment hides it in populateViews.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    target.tv_es_card_no = Utils.findRequiredViewAsType(source, R.id.tv_es_card_no, "field 'tv_es_card_no'", TextView.class);
    target.tv_current_balance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
    target.tv_convert_mb_pt = Utils.findRequiredViewAsType(source, R.id.tv_convert_mb_pt, "field 'tv_convert_mb_pt'", TextView.class);
    target.tv_sp_pts = Utils.findRequiredViewAsType(source, R.id.tv_sp_pts, "field 'tv_sp_pts'", TextView.class);
    target.tv_balance_after_convert = Utils.findRequiredViewAsType(source, R.id.tv_balance_after_convert, "field 'tv_balance_after_convert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled. This
    // keeps a double tap on confirm from opening two security popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointConversionAsiaMilesConvertConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.tv_receiver = null;
    target.tv_es_card_no = null;
    target.tv_current_balance = null;
    target.tv_convert_mb_pt = null;
    target.tv_sp_pts = null;
    target.tv_balance_after_convert = null;

    // Removing the listeners drops the views' references to the fragment that the listeners
    // capture.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
