/*
 * Connects OfflineModeActivity to its layout for ButterKnife. The constructor looks up each
 * required view and fails if any is missing or has the wrong type. It stores the views in the
 * activity's fields and attaches debounced click listeners that call btnI, btn_copy, tv_retry_1
 * and tv_retry_2. The two retry views have no activity fields, so their only references are kept
 * here. unbind clears every field and listener and throws IllegalStateException if called again.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class OfflineModeActivity_ViewBinding implements Unbinder {
  public OfflineModeActivity target;

  /**
   * btnIView, btnCopyView, retry1View and retry2View hold the clickable views so unbind can remove
   * their listeners after the activity fields are nulled.
   */
  public View btnIView;

  public View btnCopyView;

  public View retry1View;

  public View retry2View;

  @UiThread
  public OfflineModeActivity_ViewBinding(final OfflineModeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up, cast into the activity field where
    // there is one, stored here and given its listener.
    View view;
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.imgBarCode, "field 'imgBarCode'", ImageView.class);
    target.txtCurrentPts = Utils.findRequiredViewAsType(source, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
    target.txtExpirePts = Utils.findRequiredViewAsType(source, R.id.txtExpirePts, "field 'txtExpirePts'", TextView.class);
    target.txtMoneybackID = Utils.findRequiredViewAsType(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
    target.tv_totalpoint = Utils.findRequiredViewAsType(source, R.id.tv_totalpoint, "field 'tv_totalpoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnI, "field 'btnI' and method 'btnI'");
    target.btnI = Utils.castView(view, R.id.btnI, "field 'btnI'", ImageView.class);
    btnIView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // finished handling the current one, so a quick double tap calls btnI once; btnI's own dialog
    // flag guards later taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnI();
      }
    });
    target.rl_with_login = Utils.findRequiredViewAsType(source, R.id.rl_with_login, "field 'rl_with_login'", RelativeLayout.class);
    target.rl_without_login = Utils.findRequiredViewAsType(source, R.id.rl_without_login, "field 'rl_without_login'", RelativeLayout.class);
    target.userIdContainer = Utils.findRequiredViewAsType(source, R.id.userIdContainer, "field 'userIdContainer'", LinearLayout.class);
    target.img_bg_pattern = Utils.findRequiredViewAsType(source, R.id.img_bg_pattern, "field 'img_bg_pattern'", ImageView.class);
    target.iv_mblogo = Utils.findRequiredViewAsType(source, R.id.iv_mblogo, "field 'iv_mblogo'", ImageView.class);
    target.imgVipLogo = Utils.findRequiredViewAsType(source, R.id.imgVipLogo, "field 'imgVipLogo'", ImageView.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btn_copy' and method 'btn_copy'");
    target.btn_copy = Utils.castView(view, R.id.btn_copy, "field 'btn_copy'", TextView.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btn_copy();
      }
    });
    // tv_retry_1 and tv_retry_2 only carry click handlers; no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.tv_retry_1, "method 'tv_retry_1'");
    retry1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_retry_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry_2, "method 'tv_retry_2'");
    retry2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_retry_2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else means a second unbind call fails at the check above
    // instead of touching the views again.
    this.target = null;

    target.imgQRCode = null;
    target.imgBarCode = null;
    target.txtCurrentPts = null;
    target.txtExpirePts = null;
    target.txtMoneybackID = null;
    target.tv_totalpoint = null;
    target.btnI = null;
    target.rl_with_login = null;
    target.rl_without_login = null;
    target.userIdContainer = null;
    target.img_bg_pattern = null;
    target.iv_mblogo = null;
    target.imgVipLogo = null;
    target.iv_card = null;
    target.btn_copy = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    btnIView.setOnClickListener(null);
    btnIView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    retry1View.setOnClickListener(null);
    retry1View = null;
    retry2View.setOnClickListener(null);
    retry2View = null;
  }
}
