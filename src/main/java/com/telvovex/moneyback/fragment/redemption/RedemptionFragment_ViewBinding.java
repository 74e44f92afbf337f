/*
 * Attaches the redemption screen's views to the fragment's fields from an inflated layout, and
 * sends taps on the close and copy buttons to the fragment's btn_close and btn_copy methods. The
 * constructor looks up each view by ID, checks its type and stores it on the fragment. It also
 * keeps the two clickable views in its own fields, so unbind can remove their listeners after it
 * has nulled the fragment's fields. unbind may run only once, and after it the fragment holds no
 * references to these views.
 */
package com.telvovex.moneyback.fragment.redemption;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.MB_Ratio_BarCode_View;

public class RedemptionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  public RedemptionFragment target;

  /**
   * Kept only so unbind can remove the close button's listener after the fragment's btn_close
   * field has been nulled.
   */
  public View btnCloseView;

  public View btnCopyView;

  @UiThread
  public RedemptionFragment_ViewBinding(final RedemptionFragment fragment, View source) {
    this.target = fragment;

    fragment.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    View view;
    // The view is found once as a plain View and then cast, so the fragment field, the kept
    // reference and the listener all share the same instance.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'btn_close'");
    fragment.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
    btnCloseView = view;
    // A debouncing listener ignores repeat taps that arrive before an earlier click has been
    // handled, so a quick double tap runs btn_close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_close();
      }
    });
    fragment.rl_redemption_code = Utils.findRequiredViewAsType(source, R.id.rl_redemption_code, "field 'rl_redemption_code'", RelativeLayout.class);
    fragment.rl_redemption_code_inner = Utils.findRequiredViewAsType(source, R.id.rl_redemption_code_inner, "field 'rl_redemption_code_inner'", RelativeLayout.class);
    fragment.rl_qrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rl_qrcode'", RelativeLayout.class);
    fragment.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    fragment.rl_barcode = Utils.findRequiredViewAsType(source, R.id.rl_barcode, "field 'rl_barcode'", LinearLayout.class);
    fragment.iv_barcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'iv_barcode'", MB_Ratio_BarCode_View.class);
    fragment.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // Uses the same pattern as the close button: a single lookup feeds the btn_copy field,
    // btnCopyView and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btn_copy' and method 'btn_copy'");
    fragment.btn_copy = Utils.castView(view, R.id.btn_copy, "field 'btn_copy'", Button.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_copy();
      }
    });
    fragment.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    fragment.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", RelativeLayout.class);
    fragment.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    fragment.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    fragment.tv_offer_title = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tv_offer_title'", TextView.class);
    fragment.rl_redemption_used = Utils.findRequiredViewAsType(source, R.id.rl_redemption_used, "field 'rl_redemption_used'", RelativeLayout.class);
    fragment.iv_used = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'iv_used'", ImageView.class);
    fragment.tv_used_title = Utils.findRequiredViewAsType(source, R.id.tv_used_title, "field 'tv_used_title'", TextView.class);
    fragment.vp_swipe = Utils.findRequiredViewAsType(source, R.id.vp_swipe, "field 'vp_swipe'", ViewPager.class);
    fragment.ll_copy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    fragment.llRedempetionCode = Utils.findRequiredViewAsType(source, R.id.ll_redempetion_code, "field 'llRedempetionCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call stops at the check above instead of
    // nulling an already unbound fragment again.
    this.target = null;

    fragment.iv_bg = null;
    fragment.btn_close = null;
    fragment.rl_redemption_code = null;
    fragment.rl_redemption_code_inner = null;
    fragment.rl_qrcode = null;
    fragment.iv_qrcode = null;
    fragment.rl_barcode = null;
    fragment.iv_barcode = null;
    fragment.tv_code = null;
    fragment.btn_copy = null;
    fragment.tv_message = null;
    fragment.rl_desc = null;
    fragment.iv_brand = null;
    fragment.tv_brand_name = null;
    fragment.tv_offer_title = null;
    fragment.rl_redemption_used = null;
    fragment.iv_used = null;
    fragment.tv_used_title = null;
    fragment.vp_swipe = null;
    fragment.ll_copy = null;
    fragment.llRedempetionCode = null;

    // Listeners are removed through the kept references because the fragment's button fields were
    // already nulled above; this drops the views' hold on the fragment.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
