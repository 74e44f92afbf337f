/*
 * Binds the item view holder's five view fields to views found by id in the item layout, and nulls
 * them on unbind. Each required lookup checks the view's class, so a layout without text, picture,
 * picture_bg, rl_root_earnandredeem or tv_new, or with a view of another type under one of those
 * ids, fails while the holder is built.
 */
package com.telvovex.moneyback.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class EarnAndRedeemHomeRecyclerViewAdapter$ViewHolder_ViewBinding<T extends EarnAndRedeemHomeRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EarnAndRedeemHomeRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.picture = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.picture_bg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.picture_bg, "field 'picture_bg'", ImageView.class);
    target.rl_root_earnandredeem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root_earnandredeem, "field 'rl_root_earnandredeem'", RelativeLayout.class);
    target.tv_new = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once per binding; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.picture = null;
    target.picture_bg = null;
    target.rl_root_earnandredeem = null;
    target.tv_new = null;
  }
}
