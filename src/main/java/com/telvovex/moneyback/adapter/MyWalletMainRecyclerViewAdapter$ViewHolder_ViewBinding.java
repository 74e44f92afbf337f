/*
 * Connects the wallet item view holder's nine fields to the views of an inflated item layout and
 * later releases them. The constructor looks up each view by id with ButterKnife's required-view
 * lookup and checks it against the field's declared class. A layout missing any of these ids, or
 * holding a view of another type, therefore fails at construction instead of leaving a null field.
 * unbind reverses this by nulling every field, after which the holder keeps no references to its
 * views.
 */
package com.telvovex.moneyback.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.SquareImageView;

public class MyWalletMainRecyclerViewAdapter$ViewHolder_ViewBinding<T extends MyWalletMainRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletMainRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_mywallet_expired_overlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mywallet_expired_overlay, "field 'rl_mywallet_expired_overlay'", RelativeLayout.class);
    target.rl_mywallet_select_overlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_mywallet_select_overlay, "field 'rl_mywallet_select_overlay'", RelativeLayout.class);
    target.ll_mywallet_org_item = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_mywallet_org_item, "field 'll_mywallet_org_item'", LinearLayout.class);
    target.img_select_tick = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_select_tick, "field 'img_select_tick'", ImageView.class);
    target.img_select_untick = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_select_untick, "field 'img_select_untick'", ImageView.class);
    // picture is looked up as SquareImageView, so the layout's picture view must be that class.
    target.picture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SquareImageView.class);
    target.tv_wallet_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tv_wallet_title'", TextView.class);
    target.tv_wallet_desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wallet_desc, "field 'tv_wallet_desc'", TextView.class);
    target.tv_wallet_date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wallet_date, "field 'tv_wallet_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind runs once per binding; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mywallet_expired_overlay = null;
    target.rl_mywallet_select_overlay = null;
    target.ll_mywallet_org_item = null;
    target.img_select_tick = null;
    target.img_select_untick = null;
    target.picture = null;
    target.tv_wallet_title = null;
    target.tv_wallet_desc = null;
    target.tv_wallet_date = null;
  }
}
