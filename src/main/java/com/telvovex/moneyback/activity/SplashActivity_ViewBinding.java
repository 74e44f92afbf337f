/*
 * Assigns seven views of a SplashActivity from the inflated layout, including a RotateLayout
 * container and an ImageButton stored in tv_retry_1, and sets them all to null in unbind. No
 * listeners are attached here, so unbind only has fields to clear. The splash screen can use these
 * fields only between construction and unbind.
 */
package com.telvovex.moneyback.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at bind time, with
    // the field named in the message.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.ll_qr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'll_qr'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RotateLayout.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    // Despite the tv_ prefix, tv_retry_1 must be an ImageButton in the layout, while tv_open_qr
    // must be a TextView.
    target.tv_retry_1 = Utils.findRequiredViewAsType(source, R.id.tv_retry_1, "field 'tv_retry_1'", ImageButton.class);
    target.tv_open_qr = Utils.findRequiredViewAsType(source, R.id.tv_open_qr, "field 'tv_open_qr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A cleared target makes any repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.ivBackground = null;
    target.ll_qr = null;
    target.rl_main = null;
    target.imgQRCode = null;
    target.tv_retry_1 = null;
    target.tv_open_qr = null;
  }
}
