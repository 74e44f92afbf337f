/*
 * Wires a SimplifiedLandingAdapter row holder to its RatioCardView, RatioTextView title and icon
 * image by id lookup in the row view, and nulls all three on unbind.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;
import net.soulwolf.widget.ratiolayout.widget.RatioTextView;

public class SimplifiedLandingAdapter$QuickLinkVH_ViewBinding implements Unbinder {
  public SimplifiedLandingAdapter.QuickLinkVH target;

  @UiThread
  public SimplifiedLandingAdapter$QuickLinkVH_ViewBinding(
      SimplifiedLandingAdapter.QuickLinkVH target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another type;
    // the quoted text names the field.
    target.cvQuickLink = Utils.findRequiredViewAsType(source, R.id.cvQuickLink, "field 'cvQuickLink'", RatioCardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", RatioTextView.class);
    target.img_image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'img_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedLandingAdapter.QuickLinkVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind throws at the check
    // above.
    this.target = null;

    target.cvQuickLink = null;
    target.tv_title = null;
    target.img_image = null;
  }
}
