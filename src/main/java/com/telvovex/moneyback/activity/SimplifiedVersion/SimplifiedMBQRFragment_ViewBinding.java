/*
 * Connects a SimplifiedMBQRFragment to its layout's views and later releases them. The constructor
 * finds each required view by id and stores it, typed, on the fragment. It wires btnClose to
 * onBtnBackClicked and tvDone to onBtnDoneClicked through debounced click listeners. unbind nulls
 * the fragment's view fields, detaches both listeners, and throws if called a second time.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class SimplifiedMBQRFragment_ViewBinding implements Unbinder {
  public SimplifiedMBQRFragment target;

  /**
   * Held so unbind can clear the close button's listener.
   */
  public View btnCloseView;

  public View tvDoneView;

  @UiThread
  public SimplifiedMBQRFragment_ViewBinding(final SimplifiedMBQRFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.btnBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // The close button, not btnBack, triggers onBtnBackClicked. btnBack gets no listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onBtnBackClicked'");
    target.btnClose = butterknife.internal.Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    target.tvQRTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQRTitle, "field 'tvQRTitle'", TextView.class);
    // The QR image must be a RatioImageView in the layout, or this type-checked lookup throws.
    target.imgQRCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", RatioImageView.class);
    target.txtMoneybackID = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
    target.ll_qr_code_bg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_qr_code_bg, "field 'll_qr_code_bg'", LinearLayout.class);
    target.rl_main = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.imgLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // tvDone has no field on the fragment, so this saved reference is the only handle unbind has
    // for removing its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDone, "method 'onBtnDoneClicked'");
    tvDoneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedMBQRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the null check above.
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.btnClose = null;
    target.tvQRTitle = null;
    target.imgQRCode = null;
    target.txtMoneybackID = null;
    target.ll_qr_code_bg = null;
    target.rl_main = null;
    target.imgLogo = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
