/*
 * Binds the offer point request screen's views to its fragment and routes their taps to fragment
 * methods, using ButterKnife's generated-binding pattern. The constructor looks up each view by id
 * in the inflated root and stores most of them in fields on the fragment. It attaches a debounced
 * click listener to eight views: the four point buttons and the back, barcode, phone-close and
 * next controls. The binding keeps its own references to those eight views so that unbind can
 * detach their listeners. unbind may run only once, after the constructor.
 */
package com.telvovex.moneyback.fragment.whatshot;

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

public class OfferPointRequestFragment_ViewBinding implements Unbinder {
  public OfferPointRequestFragment target;

  /**
   * These eight view references belong to the binding, not the fragment. The four point buttons
   * are also stored on the target, but back, barcode, phone-close and next exist only here. That
   * lets unbind reach every listener after the target's fields have been nulled.
   */
  public View btnPoint1View;

  public View btnPoint2View;

  public View btnPoint3View;

  public View btnPoint4View;

  public View btnBackView;

  public View ivBarcodeView;

  public View ivCsPhoneCloseView;

  public View btnNextView;

  /**
   * Each lookup throws at once if its id is missing from the layout or the view has the wrong
   * type, so a layout edit surfaces here rather than later as a null field.
   */
  @UiThread
  public OfferPointRequestFragment_ViewBinding(final OfferPointRequestFragment target, View view) {
    this.target = target;

    target.btn_right = Utils.findRequiredViewAsType(view, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(view, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.cs_phone = Utils.findRequiredViewAsType(view, R.id.cs_phone, "field 'cs_phone'", CustomSpinner.class);
    target.tv_receiver = Utils.findRequiredViewAsType(view, R.id.tv_receiver, "field 'tv_receiver'", EditText.class);
    target.ll_cs_phone_box = Utils.findRequiredViewAsType(view, R.id.ll_cs_phone_box, "field 'll_cs_phone_box'", LinearLayout.class);
    // The description names both the field and the method, so a lookup error reports every use of
    // that id. The raw View is kept so the listener attaches to the same instance the field
    // receives.
    View btnPoint1 = Utils.findRequiredView(view, R.id.btn_point_1, "field 'btn_point_1' and method 'btn_point_1'");
    target.btn_point_1 = Utils.castView(btnPoint1, R.id.btn_point_1, "field 'btn_point_1'", Button.class);
    btnPoint1View = btnPoint1;
    // ButterKnife's debouncing listener drops extra clicks that arrive before it re-enables, so a
    // rapid double tap calls btn_point_1 only once.
    btnPoint1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_point_1();
      }
    });
    View btnPoint2 = Utils.findRequiredView(view, R.id.btn_point_2, "field 'btn_point_2' and method 'btn_point_2'");
    target.btn_point_2 = Utils.castView(btnPoint2, R.id.btn_point_2, "field 'btn_point_2'", Button.class);
    btnPoint2View = btnPoint2;
    btnPoint2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_point_2();
      }
    });
    View btnPoint3 = Utils.findRequiredView(view, R.id.btn_point_3, "field 'btn_point_3' and method 'btn_point_3'");
    target.btn_point_3 = Utils.castView(btnPoint3, R.id.btn_point_3, "field 'btn_point_3'", Button.class);
    btnPoint3View = btnPoint3;
    btnPoint3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_point_3();
      }
    });
    View btnPoint4 = Utils.findRequiredView(view, R.id.btn_point_4, "field 'btn_point_4' and method 'btn_point_4'");
    target.btn_point_4 = Utils.castView(btnPoint4, R.id.btn_point_4, "field 'btn_point_4'", Button.class);
    btnPoint4View = btnPoint4;
    btnPoint4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_point_4();
      }
    });
    target.tv_point = Utils.findRequiredViewAsType(view, R.id.tv_point, "field 'tv_point'", TextViewWithHeader.class);
    target.txtCurrentPts = Utils.findRequiredViewAsType(view, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
    target.tv_tnc = Utils.findRequiredViewAsType(view, R.id.tv_tnc, "field 'tv_tnc'", TextView.class);
    // There is no fragment field for back, barcode, phone-close or next, so only their click
    // handlers are wired.
    btnBackView = Utils.findRequiredView(view, R.id.btn_back, "method 'btn_back'");
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_back();
      }
    });
    ivBarcodeView = Utils.findRequiredView(view, R.id.iv_barcode, "method 'iv_barcode'");
    ivBarcodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_barcode();
      }
    });
    ivCsPhoneCloseView = Utils.findRequiredView(view, R.id.iv_cs_phone_close, "method 'iv_cs_phone_close'");
    ivCsPhoneCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_cs_phone_close();
      }
    });
    btnNextView = Utils.findRequiredView(view, R.id.btn_next, "method 'btn_next'");
    btnNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferPointRequestFragment target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of hitting the
    // already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The anonymous listeners capture the final target parameter, so removing them stops these
    // views from keeping the fragment reachable.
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
