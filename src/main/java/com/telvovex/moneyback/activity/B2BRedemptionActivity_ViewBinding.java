/*
 * Binds the redemption screen's views into the activity's fields and wires its copy button. The
 * constructor looks up each view in source by id, checked against the expected type, then attaches
 * a debounced click listener that calls target.btn_copy(). unbind() reverses this once: it clears
 * every field and the listener, and a second call throws. The copy button is also kept in
 * btnCopyView so unbind can remove its listener after the activity's field has been cleared.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.MB_Ratio_BarCode_View;

/**
 * Binds the partner redemption page's views and its copy button, as the other screens'
 * bindings do.
 */
public class B2BRedemptionActivity_ViewBinding implements Unbinder {
  public B2BRedemptionActivity target;

  /**
   * Held apart from target.btn_copy because unbind nulls that field before it detaches the
   * listener, so the button must still be reachable here.
   */
  public View btnCopyView;

  @UiThread
  public B2BRedemptionActivity_ViewBinding(B2BRedemptionActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view is of another class,
    // ButterKnife throws and the quoted field name appears in its message, so a layout change that
    // drops or retypes one of these ids stops the screen at binding time.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'btn_close'", ImageView.class);
    target.cl_barcode = Utils.findRequiredViewAsType(source, R.id.cl_barcode, "field 'cl_barcode'", ConstraintLayout.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
    target.iv_barcode = Utils.findRequiredViewAsType(source, R.id.barcodeImageView, "field 'iv_barcode'", MB_Ratio_BarCode_View.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rl_redemption_code = Utils.findRequiredViewAsType(source, R.id.rl_redemption_code, "field 'rl_redemption_code'", RelativeLayout.class);
    target.rl_redemption_code_inner = Utils.findRequiredViewAsType(source, R.id.rl_redemption_code_inner, "field 'rl_redemption_code_inner'", RelativeLayout.class);
    target.rl_barcode = Utils.findRequiredViewAsType(source, R.id.rl_barcode, "field 'rl_barcode'", LinearLayout.class);
    target.rl_qrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rl_qrcode'", RelativeLayout.class);
    target.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", RelativeLayout.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_offer_title = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tv_offer_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.rl_redemption_used = Utils.findRequiredViewAsType(source, R.id.rl_redemption_used, "field 'rl_redemption_used'", RelativeLayout.class);
    target.iv_used = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'iv_used'", ImageView.class);
    target.tv_used_title = Utils.findRequiredViewAsType(source, R.id.tv_used_title, "field 'tv_used_title'", TextView.class);
    target.ll_copy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    target.vp_swipe = Utils.findRequiredViewAsType(source, R.id.vp_swipe, "field 'vp_swipe'", ViewPager.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.ll_redempetion_code = Utils.findRequiredViewAsType(source, R.id.ll_redempetion_code, "field 'll_redempetion_code'", LinearLayout.class);
    // Taken after btn_copy is bound above, so the listener goes on the same Button the activity
    // holds.
    btnCopyView = target.btn_copy;
    // The debouncing listener passes one tap to doClick and ignores further taps until it
    // re-enables on the next main-thread pass, so a quick double tap runs btn_copy() once.
    btnCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    B2BRedemptionActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind call fails here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.cl_barcode = null;
    target.btn_copy = null;
    target.iv_barcode = null;
    target.iv_qrcode = null;
    target.tv_code = null;
    target.iv_bg = null;
    target.rl_redemption_code = null;
    target.rl_redemption_code_inner = null;
    target.rl_barcode = null;
    target.rl_qrcode = null;
    target.rl_desc = null;
    target.tv_brand_name = null;
    target.tv_offer_title = null;
    target.tv_message = null;
    target.rl_redemption_used = null;
    target.iv_used = null;
    target.tv_used_title = null;
    target.ll_copy = null;
    target.vp_swipe = null;
    target.iv_brand = null;
    target.ll_redempetion_code = null;
    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the activity reachable.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
