/*
 * Connects PointConversionEssoMainFragment to its inflated layout. It fills the fragment's two
 * toolbar fields and attaches debounced click listeners that call btn_back, btnConvert and
 * txtSPtoMB on the fragment. unbind reverses all of it in the same grouping and refuses to run
 * twice.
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

public class PointConversionEssoMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Its null state is the already-unbound check.
   */
  public PointConversionEssoMainFragment target;

  public View viewBtnBack;

  public View viewBtnConvert;

  /**
   * Each clickable view is kept in a field because unbind needs it to remove the listener, even
   * though the fragment has no field for it.
   */
  public View viewTxtSPtoMB;

  @UiThread
  public PointConversionEssoMainFragment_ViewBinding(PointConversionEssoMainFragment target,
      View source) {
    this.target = target;

    View view;
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    // Views bound only for clicks are looked up with findRequiredView, which still throws if the
    // id is missing, but without a type check.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConvert, "method 'btnConvert'");
    viewBtnConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConvert();
      }
    });
    // The txtSPtoMB view gets a click listener whatever its widget type, because only
    // View.setOnClickListener is used.
    view = Utils.findRequiredView(source, R.id.txtSPtoMB, "method 'txtSPtoMB'");
    viewTxtSPtoMB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtSPtoMB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointConversionEssoMainFragment target = this.target;
    // Throws on a repeated unbind, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;

    // Listeners are removed before the view references are dropped, because afterwards the views
    // could not be reached.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnConvert.setOnClickListener(null);
    viewBtnConvert = null;
    viewTxtSPtoMB.setOnClickListener(null);
    viewTxtSPtoMB = null;
  }
}
