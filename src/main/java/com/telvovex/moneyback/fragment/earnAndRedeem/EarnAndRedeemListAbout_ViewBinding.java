/*
 * Binds and releases the nine views of EarnAndRedeemListAbout in ButterKnife's style. The
 * constructor looks each view up by id in the inflated source and stores it in the matching public
 * field of the target, and unbind clears those fields. findRequiredViewAsType throws with the
 * given field description when an id is absent or holds another view type, so the layout must
 * contain all nine ids.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.EarnAndRedeemAboutItemView;

public class EarnAndRedeemListAbout_ViewBinding implements Unbinder {
  public EarnAndRedeemListAbout target;

  @UiThread
  public EarnAndRedeemListAbout_ViewBinding(EarnAndRedeemListAbout target, View source) {
    this.target = target;

    target.sv_eanr_and_redeem_about_bg = Utils.findRequiredViewAsType(source, R.id.sv_eanr_and_redeem_about_bg, "field 'sv_eanr_and_redeem_about_bg'", NestedScrollView.class);
    target.item_store_locator = Utils.findRequiredViewAsType(source, R.id.item_store_locator, "field 'item_store_locator'", EarnAndRedeemAboutItemView.class);
    target.item_app = Utils.findRequiredViewAsType(source, R.id.item_app, "field 'item_app'", EarnAndRedeemAboutItemView.class);
    target.item_phone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'item_phone'", EarnAndRedeemAboutItemView.class);
    target.item_phone_2 = Utils.findRequiredViewAsType(source, R.id.item_phone_2, "field 'item_phone_2'", EarnAndRedeemAboutItemView.class);
    target.item_fax = Utils.findRequiredViewAsType(source, R.id.item_fax, "field 'item_fax'", EarnAndRedeemAboutItemView.class);
    target.item_email = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'item_email'", EarnAndRedeemAboutItemView.class);
    target.item_website = Utils.findRequiredViewAsType(source, R.id.item_website, "field 'item_website'", EarnAndRedeemAboutItemView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnAndRedeemListAbout target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.sv_eanr_and_redeem_about_bg = null;
    target.item_store_locator = null;
    target.item_app = null;
    target.item_phone = null;
    target.item_phone_2 = null;
    target.item_fax = null;
    target.item_email = null;
    target.item_website = null;
    target.tv_about = null;
  }
}
