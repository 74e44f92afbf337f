/*
 * ButterKnife binding for IconWithNumber, made by ButterKnife.bind(this) in its constructor; it
 * fills iv_icon and tv_count from the inflated layout, checking each for presence and type, and
 * clears them on unbind().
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

public class IconWithNumber_ViewBinding implements Unbinder {
  public IconWithNumber target;

  @UiThread
  public IconWithNumber_ViewBinding(IconWithNumber target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconWithNumber target = this.target;
    // The first unbind() nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_count = null;
  }
}
