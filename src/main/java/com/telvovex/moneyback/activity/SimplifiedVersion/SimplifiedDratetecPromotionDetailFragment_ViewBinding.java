/*
 * Connects the fragment's view fields and two click handlers to the inflated layout, and later
 * undoes this. The constructor looks up each required view by id, casting it to the field's type;
 * ButterKnife throws if a view is absent. Debounced listeners on the custom back button and the
 * redeem text call onBtnBackClicked and onRedeemBtnClicked. The binding keeps its own references
 * to those two views, so unbind can remove their listeners after nulling every fragment field.
 * Unbind works once, and a second call throws IllegalStateException.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SimplifiedDratetecPromotionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set. It is nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  public SimplifiedDratetecPromotionDetailFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still clear its listener after that field
   * is nulled.
   */
  public View btnCustomBack;

  public View tvRedeem;

  @UiThread
  public SimplifiedDratetecPromotionDetailFragment_ViewBinding(
      final SimplifiedDratetecPromotionDetailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // Fetched as a plain View first, so the same reference can be stored, take the click listener,
    // and then be cast for the fragment field.
    view = Utils.findRequiredView(source, R.id.btnCustomBack, "field 'btnCustomBack' and method 'onBtnBackClicked'");
    target.btnCustomBack = Utils.castView(view, R.id.btnCustomBack, "field 'btnCustomBack'", ImageView.class);
    btnCustomBack = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap calls
    // onBtnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.ivRedeemProduct = Utils.findRequiredViewAsType(source, R.id.ivRedeemProduct, "field 'ivRedeemProduct'", ImageView.class);
    target.tvRedeemProductTitle = Utils.findRequiredViewAsType(source, R.id.tvRedeemProductTitle, "field 'tvRedeemProductTitle'", TextView.class);
    target.tvDrateTecIssuanceDate = Utils.findRequiredViewAsType(source, R.id.tvDrateTecIssuanceDate, "field 'tvDrateTecIssuanceDate'", TextView.class);
    target.tvDrateTecRedemptionDate = Utils.findRequiredViewAsType(source, R.id.tvDrateTecRedemptionDate, "field 'tvDrateTecRedemptionDate'", TextView.class);
    target.rvRedeemOptions = Utils.findRequiredViewAsType(source, R.id.rvRedeemOptions, "field 'rvRedeemOptions'", RecyclerView.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvRedeem, "field 'tvRedeem' and method 'onRedeemBtnClicked'");
    target.tvRedeem = Utils.castView(view, R.id.tvRedeem, "field 'tvRedeem'", TextView.class);
    tvRedeem = view;
    // Same debouncing for redeem, so a quick double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRedeemBtnClicked();
      }
    });
    target.rlRedeemButton = Utils.findRequiredViewAsType(source, R.id.rlRedeemButton, "field 'rlRedeemButton'", RelativeLayout.class);
    target.ll_icoin = Utils.findRequiredViewAsType(source, R.id.ll_icoin, "field 'll_icoin'", LinearLayout.class);
    target.tv_icoin_value = Utils.findRequiredViewAsType(source, R.id.tv_icoin_value, "field 'tv_icoin_value'", TextView.class);
    target.tv_icoin = Utils.findRequiredViewAsType(source, R.id.tv_icoin, "field 'tv_icoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedDratetecPromotionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, another unbind call is rejected.
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.btnCustomBack = null;
    target.tvTitle = null;
    target.sv_root = null;
    target.ivRedeemProduct = null;
    target.tvRedeemProductTitle = null;
    target.tvDrateTecIssuanceDate = null;
    target.tvDrateTecRedemptionDate = null;
    target.rvRedeemOptions = null;
    target.wvDesc = null;
    target.tvRedeem = null;
    target.rlRedeemButton = null;
    target.ll_icoin = null;
    target.tv_icoin_value = null;
    target.tv_icoin = null;

    // Listeners are removed through the saved references, because the fragment's own fields are
    // already null at this point.
    btnCustomBack.setOnClickListener(null);
    btnCustomBack = null;
    tvRedeem.setOnClickListener(null);
    tvRedeem = null;
  }
}
