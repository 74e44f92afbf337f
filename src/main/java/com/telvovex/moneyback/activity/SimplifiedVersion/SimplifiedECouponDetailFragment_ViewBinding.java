/*
 * Connects SimplifiedECouponDetailFragment to its layout through ButterKnife's Unbinder contract.
 * The constructor finds each required view in the source view and stores it in the matching
 * fragment field, and wires the custom back button to onBtnBackClicked. unbind reverses this by
 * clearing the fields and the click listener, and can run only once per binding.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class SimplifiedECouponDetailFragment_ViewBinding implements Unbinder {
  public SimplifiedECouponDetailFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been cleared.
   */
  public View customBackView;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field in
   * the message, when a view id is missing from the layout or has the wrong type.
   */
  @UiThread
  public SimplifiedECouponDetailFragment_ViewBinding(final SimplifiedECouponDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnCustomBack, "field 'btnCustomBack' and method 'onBtnBackClicked'");
    target.btnCustomBack = Utils.castView(view, R.id.btnCustomBack, "field 'btnCustomBack'", ImageView.class);
    customBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // pops the back stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rivECoupon = Utils.findRequiredViewAsType(source, R.id.rivECoupon, "field 'rivECoupon'", RatioImageView.class);
    target.tvECouponTitle = Utils.findRequiredViewAsType(source, R.id.tvECouponTitle, "field 'tvECouponTitle'", TextView.class);
    target.tvECouponValidUntilDate = Utils.findRequiredViewAsType(source, R.id.tvECouponValidUntilDate, "field 'tvECouponValidUntilDate'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wvDesc, "field 'wvDesc'", WebView.class);
    // Bound as a plain View, with no type check.
    target.vWvDim = Utils.findRequiredView(source, R.id.vWvDim, "field 'vWvDim'");
    target.rl_wvDesc = Utils.findRequiredViewAsType(source, R.id.rl_wvDesc, "field 'rl_wvDesc'", ViewGroup.class);
    target.rlReadMore = Utils.findRequiredViewAsType(source, R.id.rlReadMore, "field 'rlReadMore'", RelativeLayout.class);
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tvReadMore, "field 'tvReadMore'", TextView.class);
    target.rlTNC = Utils.findRequiredViewAsType(source, R.id.rlTNC, "field 'rlTNC'", RelativeLayout.class);
    target.tvOpenQR = Utils.findRequiredViewAsType(source, R.id.tvOpenQR, "field 'tvOpenQR'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedECouponDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.btnCustomBack = null;
    target.tvTitle = null;
    target.sv_root = null;
    target.rivECoupon = null;
    target.tvECouponTitle = null;
    target.tvECouponValidUntilDate = null;
    target.ivLogo = null;
    target.wvDesc = null;
    target.vWvDim = null;
    target.rl_wvDesc = null;
    target.rlReadMore = null;
    target.tvReadMore = null;
    target.rlTNC = null;
    target.tvOpenQR = null;

    // Done last, through the stored reference, because target.btnCustomBack has already been set
    // to null.
    customBackView.setOnClickListener(null);
    customBackView = null;
  }
}
