/*
 * ButterKnife binding that fills all six view fields of MB_DranoTo_SingleItemView from source by
 * id and clears them in unbind(). source can be any view tree that holds these ids.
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

public class MB_DranoTo_SingleItemView_ViewBinding implements Unbinder {
  public MB_DranoTo_SingleItemView target;

  @UiThread
  public MB_DranoTo_SingleItemView_ViewBinding(MB_DranoTo_SingleItemView target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has an unexpected type, so an
    // incomplete layout fails here rather than later when a field is used.
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.imgBarCode = Utils.findRequiredViewAsType(source, R.id.imgBarCode, "field 'imgBarCode'", ImageView.class);
    target.iv_merchants_logo = Utils.findRequiredViewAsType(source, R.id.iv_merchants_logo, "field 'iv_merchants_logo'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_merchants_name = Utils.findRequiredViewAsType(source, R.id.tv_merchants_name, "field 'tv_merchants_name'", TextView.class);
    target.tv_valid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tv_valid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MB_DranoTo_SingleItemView target = this.target;
    // target is cleared first, so a second unbind() throws IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQRCode = null;
    target.imgBarCode = null;
    target.iv_merchants_logo = null;
    target.tv_price = null;
    target.tv_merchants_name = null;
    target.tv_valid = null;
  }
}
