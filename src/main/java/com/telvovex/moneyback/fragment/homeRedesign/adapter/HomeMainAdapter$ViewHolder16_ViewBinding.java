/*
 * Connects HomeMainAdapter.ViewHolder16 to its row view: the constructor finds the image view by
 * id and stores it in the holder, and unbind clears that field and the held target.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class HomeMainAdapter$ViewHolder16_ViewBinding implements Unbinder {
  public HomeMainAdapter.ViewHolder16 target;

  @UiThread
  public HomeMainAdapter$ViewHolder16_ViewBinding(HomeMainAdapter.ViewHolder16 target,
      View source) {
    this.target = target;

    target.ivVipSection = Utils.findRequiredViewAsType(source, R.id.ivVipSection, "field 'ivVipSection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainAdapter.ViewHolder16 target = this.target;
    // A repeated unbind finds target already null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipSection = null;
  }
}
