/*
 * Connects a grid cell's views to the item holder's public fields. The constructor keeps the
 * holder as target, then looks up each of the fourteen views by id in the inflated source and
 * stores it in the matching field. unbind undoes this and may run only once per binding: it clears
 * target first, then nulls every field it filled. The order matters, because a second call then
 * finds target null and fails instead of clearing the fields again. Each lookup is required, so a
 * layout without one of these ids, or with a view of a different type, stops binding with an
 * exception that names the field.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class YouMayAlsoLikeRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public YouMayAlsoLikeRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public YouMayAlsoLikeRecyclerViewAdapter$ViewHolder_ViewBinding(
      YouMayAlsoLikeRecyclerViewAdapter.ViewHolder target, View source) {
    // target is stored before any lookup, so unbind can reach the holder later even if only some
    // fields were filled.
    this.target = target;

    // Each lookup casts to the field's declared type, and the description string is used in the
    // error if the id is missing.
    target.rl_mywallet_expired_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_expired_overlay, "field 'rl_mywallet_expired_overlay'", RelativeLayout.class);
    target.rl_mywallet_select_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_select_overlay, "field 'rl_mywallet_select_overlay'", RelativeLayout.class);
    target.ll_mywallet_org_item = Utils.findRequiredViewAsType(source, R.id.ll_mywallet_org_item, "field 'll_mywallet_org_item'", LinearLayout.class);
    target.img_select_tick = Utils.findRequiredViewAsType(source, R.id.img_select_tick, "field 'img_select_tick'", ImageView.class);
    target.img_select_untick = Utils.findRequiredViewAsType(source, R.id.img_select_untick, "field 'img_select_untick'", ImageView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.tv_wallet_title = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tv_wallet_title'", TextView.class);
    target.tv_wallet_date = Utils.findRequiredViewAsType(source, R.id.tv_wallet_date, "field 'tv_wallet_date'", TextView.class);
    target.img_isVIP_logo = Utils.findRequiredViewAsType(source, R.id.img_isVIP_logo, "field 'img_isVIP_logo'", ImageView.class);
    target.tv_card_like = Utils.findRequiredViewAsType(source, R.id.tv_card_like, "field 'tv_card_like'", TextView.class);
    target.tv_card_due_date = Utils.findRequiredViewAsType(source, R.id.tv_card_due_date, "field 'tv_card_due_date'", TextView.class);
    target.tv_valid_until_date_left = Utils.findRequiredViewAsType(source, R.id.tv_valid_until_date_left, "field 'tv_valid_until_date_left'", TextView.class);
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local copy so the fields can still be nulled after this.target is
    // cleared.
    YouMayAlsoLikeRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    // Nulling each field releases the holder's references to the cell's views.
    target.rl_mywallet_expired_overlay = null;
    target.rl_mywallet_select_overlay = null;
    target.ll_mywallet_org_item = null;
    target.img_select_tick = null;
    target.img_select_untick = null;
    target.picture = null;
    target.tv_wallet_title = null;
    target.tv_wallet_date = null;
    target.img_isVIP_logo = null;
    target.tv_card_like = null;
    target.tv_card_due_date = null;
    target.tv_valid_until_date_left = null;
    target.btn_like = null;
    target.tv_label = null;
  }
}
