/*
 * Wires a QuickLinkAdapter row holder to its title and image views, looking each up by id in the
 * row view, and clears both fields again on unbind.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class QuickLinkAdapter$QuickLinkVH_ViewBinding implements Unbinder {
  public QuickLinkAdapter.QuickLinkVH target;

  @UiThread
  public QuickLinkAdapter$QuickLinkVH_ViewBinding(QuickLinkAdapter.QuickLinkVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'img_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLinkAdapter.QuickLinkVH target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_image = null;
  }
}
