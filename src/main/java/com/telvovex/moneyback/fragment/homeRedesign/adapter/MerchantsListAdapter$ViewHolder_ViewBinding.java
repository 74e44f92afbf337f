/*
 * Fills the four view fields of a merchant row holder from its item view, and unbind clears them
 * again. The card view is a RatioCardView, and the adapter sets its click listener when it binds a
 * row. A missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.telvovex.moneyback.fragment.homeRedesign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class MerchantsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MerchantsListAdapter.ViewHolder target;

  @UiThread
  public MerchantsListAdapter$ViewHolder_ViewBinding(MerchantsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses the id inside the row's own view, so it finds that row's views only.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.rcvMerchant = Utils.findRequiredViewAsType(source, R.id.rcvMerchant, "field 'rcvMerchant'", RatioCardView.class);
    target.ivMerchant = Utils.findRequiredViewAsType(source, R.id.ivMerchant, "field 'ivMerchant'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the holder as unbound before any field is cleared.
    this.target = null;

    target.rlRoot = null;
    target.rcvMerchant = null;
    target.ivMerchant = null;
    target.ivLogo = null;
  }
}
