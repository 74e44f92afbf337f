/*
 * Connects a PointTransferMainFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's fields and attaches click listeners that call the fragment's
 * handler methods; unbind undoes all of this. Four views (back, barcode, phone-box close and next)
 * only need a click handler and get no fragment field, so their View is kept here solely so unbind
 * can detach the listener. The constructor runs on the UI thread once per inflated view, and
 * unbind may run only once after that, since a second call throws.
 */
package com.telvovex.moneyback.fragment.myAccount.pointTransfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class PointTransferMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public PointTransferMainFragment target;

  /**
   * The View fields below are set only in the constructor and are held so unbind can remove their
   * click listeners.
   */
  public View btnPoint1View;

  public View btnPoint2View;

  public View btnPoint3View;

  public View btnPoint4View;

  public View btnBackView;

  public View ivBarcodeView;

  public View ivCsPhoneCloseView;

  public View btnNextView;

  @UiThread
  public PointTransferMainFragment_ViewBinding(PointTransferMainFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the given class. A layout missing any of these ids
    // therefore fails here rather than later with a null field.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.cs_phone = Utils.findRequiredViewAsType(source, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", EditText.class);
    target.ll_cs_phone_box = Utils.findRequiredViewAsType(source, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once untyped, then
    // cast for the field, and the same instance gets the listener. The description names both
    // uses, so a failure message identifies either one.
    view = Utils.findRequiredView(source, R.id.btn_point_1, "field 'btn_point_1' and method 'btn_point_1'");
    target.btn_point_1 = Utils.castView(view, R.id.btn_point_1, "field 'btn_point_1'", Button.class);
    btnPoint1View = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable posted after an earlier debounced click. A fast double tap on a points button
    // therefore calls btn_point_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The anonymous listener captures the constructor's target parameter, not the field.
        // Clearing this.target in unbind does not release the fragment; removing the listener
        // does.
        target.btn_point_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point_2, "field 'btn_point_2' and method 'btn_point_2'");
    target.btn_point_2 = Utils.castView(view, R.id.btn_point_2, "field 'btn_point_2'", Button.class);
    btnPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_point_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point_3, "field 'btn_point_3' and method 'btn_point_3'");
    target.btn_point_3 = Utils.castView(view, R.id.btn_point_3, "field 'btn_point_3'", Button.class);
    btnPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_point_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point_4, "field 'btn_point_4' and method 'btn_point_4'");
    target.btn_point_4 = Utils.castView(view, R.id.btn_point_4, "field 'btn_point_4'", Button.class);
    btnPoint4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_point_4();
      }
    });
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextViewWithHeader.class);
    target.txtCurrentPts = Utils.findRequiredViewAsType(source, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
    target.tv_tnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    // Back, barcode, close and next are bound only as click targets, because the fragment has no
    // field for them. Only the local View is stored.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barcode, "method 'iv_barcode'");
    ivBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_barcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cs_phone_close, "method 'iv_cs_phone_close'");
    ivCsPhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_cs_phone_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else is cleared, so a second
    // unbind throws immediately instead of running on stale state.
    PointTransferMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance lives on. Any fragment code that reads these fields after unbind sees
    // null.
    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.cs_phone = null;
    target.tv_receiver = null;
    target.ll_cs_phone_box = null;
    target.btn_point_1 = null;
    target.btn_point_2 = null;
    target.btn_point_3 = null;
    target.btn_point_4 = null;
    target.tv_point = null;
    target.txtCurrentPts = null;
    target.tv_tnc = null;

    // Each listener is removed before its reference is dropped. These views are non-null here
    // because the constructor either set all of them or threw.
    btnPoint1View.setOnClickListener(null);
    btnPoint1View = null;
    btnPoint2View.setOnClickListener(null);
    btnPoint2View = null;
    btnPoint3View.setOnClickListener(null);
    btnPoint3View = null;
    btnPoint4View.setOnClickListener(null);
    btnPoint4View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivBarcodeView.setOnClickListener(null);
    ivBarcodeView = null;
    ivCsPhoneCloseView.setOnClickListener(null);
    ivCsPhoneCloseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
