/*
 * Binds PointTransferTandCFragment's three view fields and wires the back button's click to
 * btn_back, then undoes both in unbind. A lookup throws IllegalStateException when an id is
 * missing or its view has the wrong type. unbind throws the same exception if the bindings were
 * already cleared.
 */
package com.telvovex.moneyback.fragment.myAccount.pointTransfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointTransferTandCFragment_ViewBinding implements Unbinder {
  public PointTransferTandCFragment target;

  /**
   * Kept only so unbind can remove the back button's listener, since the fragment has no field for
   * that view.
   */
  public View btnBackView;

  @UiThread
  public PointTransferTandCFragment_ViewBinding(PointTransferTandCFragment target, View source) {
    this.target = target;

    View view;
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btn_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTransferTandCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.btn_right = null;
    target.txtInToolBarTitle = null;
    target.tv_content = null;

    // Removing the listener drops the listener's captured reference to the fragment, so the view
    // no longer holds it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
