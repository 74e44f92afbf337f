/*
 * Wires the seventeen view fields of a history offer cell holder to views found by id in the
 * inflated cell, and each lookup checks that the view exists and has the expected class. The
 * holder's fields are public so these assignments can reach them, and onBindItemViewHolder in the
 * history adapter reads them on every bind. unbind takes the holder once, drops its own reference
 * and nulls every field, so the holder no longer points at the views. A second unbind throws.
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

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class HistoryMainRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryMainRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public HistoryMainRecyclerViewAdapter$ViewHolder_ViewBinding(HistoryMainRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both card fields must be RatioCardView, since the adapter sets their aspect ratio and corner
    // radius on each bind.
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cvRoot, "field 'cvRoot'", RatioCardView.class);
    target.cvPicture = Utils.findRequiredViewAsType(source, R.id.cvPicture, "field 'cvPicture'", RatioCardView.class);
    // The expired overlay and its text are toggled and styled per item in the adapter. The select
    // overlay and the tick images are bound here as well, so the layout must hold them even though
    // the adapter leaves them untouched.
    target.rl_mywallet_expired_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_expired_overlay, "field 'rl_mywallet_expired_overlay'", RelativeLayout.class);
    target.rl_mywallet_select_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_select_overlay, "field 'rl_mywallet_select_overlay'", RelativeLayout.class);
    target.txt_mywallet_expired_overlay = Utils.findRequiredViewAsType(source, R.id.txt_mywallet_expired_overlay, "field 'txt_mywallet_expired_overlay'", TextView.class);
    target.ll_mywallet_org_item = Utils.findRequiredViewAsType(source, R.id.ll_mywallet_org_item, "field 'll_mywallet_org_item'", LinearLayout.class);
    target.img_select_tick = Utils.findRequiredViewAsType(source, R.id.img_select_tick, "field 'img_select_tick'", ImageView.class);
    target.img_select_untick = Utils.findRequiredViewAsType(source, R.id.img_select_untick, "field 'img_select_untick'", ImageView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.tv_wallet_title = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tv_wallet_title'", TextView.class);
    target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
    target.tv_card_like = Utils.findRequiredViewAsType(source, R.id.tv_card_like, "field 'tv_card_like'", TextView.class);
    target.tv_card_due_date = Utils.findRequiredViewAsType(source, R.id.tv_card_due_date, "field 'tv_card_due_date'", TextView.class);
    target.tv_valid_until_date_left = Utils.findRequiredViewAsType(source, R.id.tv_valid_until_date_left, "field 'tv_valid_until_date_left'", TextView.class);
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    // The adapter hides RightPart on every item bind.
    target.RightPart = Utils.findRequiredViewAsType(source, R.id.RightPart, "field 'RightPart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMainRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the check above and throws.
    this.target = null;

    target.cvRoot = null;
    target.cvPicture = null;
    target.rl_mywallet_expired_overlay = null;
    target.rl_mywallet_select_overlay = null;
    target.txt_mywallet_expired_overlay = null;
    target.ll_mywallet_org_item = null;
    target.img_select_tick = null;
    target.img_select_untick = null;
    target.picture = null;
    target.tv_wallet_title = null;
    target.im_vip = null;
    target.tv_card_like = null;
    target.tv_card_due_date = null;
    target.tv_valid_until_date_left = null;
    target.btn_like = null;
    target.tv_label = null;
    target.RightPart = null;
  }
}
