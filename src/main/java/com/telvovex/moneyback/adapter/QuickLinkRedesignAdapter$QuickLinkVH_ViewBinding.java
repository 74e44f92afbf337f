/*
 * Wires a QuickLinkRedesignAdapter row holder to its five views by id lookup in the row view:
 * title, icon, container layout, card and the image behind the icon. All five are cleared again on
 * unbind.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class QuickLinkRedesignAdapter$QuickLinkVH_ViewBinding implements Unbinder {
  public QuickLinkRedesignAdapter.QuickLinkVH target;

  @UiThread
  public QuickLinkRedesignAdapter$QuickLinkVH_ViewBinding(
      QuickLinkRedesignAdapter.QuickLinkVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'img_image'", ImageView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.cvBackGround = Utils.findRequiredViewAsType(source, R.id.cvBackGround, "field 'cvBackGround'", CardView.class);
    target.im_cvBackGround = Utils.findRequiredViewAsType(source, R.id.im_cvBackGround, "field 'im_cvBackGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLinkRedesignAdapter.QuickLinkVH target = this.target;
    // The first call nulls target before clearing the fields, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_image = null;
    target.rlLayout = null;
    target.cvBackGround = null;
    target.im_cvBackGround = null;
  }
}
