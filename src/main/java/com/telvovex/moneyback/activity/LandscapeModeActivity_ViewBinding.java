/*
 * Connects LandscapeModeActivity's bound fields to views inside a source view and attaches
 * debounced click listeners that call btnI() and btnDone(). The constructor looks up each required
 * id and fails if a view is missing or has the wrong type. It keeps the two clickable views so
 * unbind() can remove their listeners. unbind() nulls every field and works once: target is
 * cleared first, so a second call throws.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public class LandscapeModeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  public LandscapeModeActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View btnIView;

  public View btnDoneView;

  /**
   * Must run on the UI thread. Each lookup throws with the quoted field description when its id is
   * absent or has another type.
   */
  @UiThread
  public LandscapeModeActivity_ViewBinding(final LandscapeModeActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mainLayout'", RotateLayout.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.imgBarCode, "field 'imgBarCode'", ImageView.class);
    target.txtCurrentPts = Utils.findRequiredViewAsType(source, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
    target.txtAsOfDate = Utils.findRequiredViewAsType(source, R.id.txtAsOfDate, "field 'txtAsOfDate'", TextView.class);
    target.txtPtsExpireDate = Utils.findRequiredViewAsType(source, R.id.txtPtsExpireDate, "field 'txtPtsExpireDate'", TextView.class);
    target.txtExpirePts = Utils.findRequiredViewAsType(source, R.id.txtExpirePts, "field 'txtExpirePts'", TextView.class);
    target.txtMoneybackID = Utils.findRequiredViewAsType(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
    target.tv_totalpoint = Utils.findRequiredViewAsType(source, R.id.tv_totalpoint, "field 'tv_totalpoint'", TextView.class);
    // Uses findRequiredView and then castView because the same View is needed both for the field
    // and for the listener.
    View view = Utils.findRequiredView(source, R.id.btnI, "field 'btnI' and method 'btnI'");
    target.btnI = Utils.castView(view, R.id.btnI, "field 'btnI'", ImageView.class);
    btnIView = view;
    // DebouncingOnClickListener ignores further clicks in quick succession, so a double tap calls
    // btnI() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnI();
      }
    });
    target.img_bg_pattern = Utils.findRequiredViewAsType(source, R.id.img_bg_pattern, "field 'img_bg_pattern'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", ImageView.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnDone();
      }
    });
    target.rl_bottom_switch = Utils.findRequiredViewAsType(source, R.id.rl_bottom_switch, "field 'rl_bottom_switch'", RelativeLayout.class);
    target.tvQrCodeHintText = Utils.findRequiredViewAsType(source, R.id.tvQrCodeHintText, "field 'tvQrCodeHintText'", TextView.class);
    target.sw_bottom_switch = Utils.findRequiredViewAsType(source, R.id.sw_bottom_switch, "field 'sw_bottom_switch'", Switch.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.imgVipLogo, "field 'imgVipLogo'", ImageView.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapeModeActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.imgQRCode = null;
    target.imgBarCode = null;
    target.txtCurrentPts = null;
    target.txtAsOfDate = null;
    target.txtPtsExpireDate = null;
    target.txtExpirePts = null;
    target.txtMoneybackID = null;
    target.tv_totalpoint = null;
    target.btnI = null;
    target.img_bg_pattern = null;
    target.btnDone = null;
    target.rl_bottom_switch = null;
    target.tvQrCodeHintText = null;
    target.sw_bottom_switch = null;
    target.imgVipLogo = null;
    target.iv_card = null;
    target.tv_top_title = null;

    // Detaching the listeners removes their references to target once the fields are cleared.
    btnIView.setOnClickListener(null);
    btnIView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
