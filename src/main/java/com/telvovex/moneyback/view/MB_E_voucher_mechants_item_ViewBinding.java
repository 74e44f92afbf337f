/*
 * ButterKnife binding that gives MB_E_voucher_mechants_item its two view fields from source by id,
 * each checked for presence and type, and nulls them on unbind(), which may run only once.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MB_E_voucher_mechants_item_ViewBinding implements Unbinder {
  public MB_E_voucher_mechants_item target;

  @UiThread
  public MB_E_voucher_mechants_item_ViewBinding(MB_E_voucher_mechants_item target, View source) {
    this.target = target;

    // Must run before setImageClickEvent or setMechantsImagelocal, since both dereference
    // iv_merchants.
    target.tv_all_merchants = Utils.findRequiredViewAsType(source, R.id.tv_all_merchants, "field 'tv_all_merchants'", TextView.class);
    target.iv_merchants = Utils.findRequiredViewAsType(source, R.id.iv_merchants, "field 'iv_merchants'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_E_voucher_mechants_item target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_merchants = null;
    target.iv_merchants = null;
  }
}
