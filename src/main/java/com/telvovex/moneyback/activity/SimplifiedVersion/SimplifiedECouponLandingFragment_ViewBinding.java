/*
 * Binds the e-coupon landing fragment to its inflated layout: a toolbar, a back button, a title, a
 * scroll view, a background image, a coupon title and description, the content list, and an
 * empty-state container with its image. The constructor looks up each view by id and assigns it to
 * the fragment's public field, and routes back-button taps to onBtnBackClicked. unbind nulls those
 * fields and detaches the listener. The source view must contain all ten ids before the
 * constructor runs, and unbind may be called once.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.ImageView;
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

public class SimplifiedECouponLandingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null marks the binding as already released.
   */
  public SimplifiedECouponLandingFragment target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  public View btnBackView;

  @UiThread
  public SimplifiedECouponLandingFragment_ViewBinding(
      final SimplifiedECouponLandingFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // One lookup serves both the btnBack field and the click handler, so the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Debouncing drops rapid repeat taps, so onBtnBackClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.rivBackground = Utils.findRequiredViewAsType(source, R.id.rivBackground, "field 'rivBackground'", ImageView.class);
    target.tvECouponTitle = Utils.findRequiredViewAsType(source, R.id.tvECouponTitle, "field 'tvECouponTitle'", TextView.class);
    target.tvECouponDesc = Utils.findRequiredViewAsType(source, R.id.tvECouponDesc, "field 'tvECouponDesc'", TextView.class);
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rvMainContent, "field 'rvMainContent'", RecyclerView.class);
    // rlEmpty and ivEmpty are bound as required views, so the layout must include the empty-state
    // block even when the list has items.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplifiedECouponLandingFragment target = this.target;
    // Calling unbind twice reaches this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the binding no longer points at the fragment even if
    // a later step throws.
    this.target = null;

    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.sv_root = null;
    target.rivBackground = null;
    target.tvECouponTitle = null;
    target.tvECouponDesc = null;
    target.rvMainContent = null;
    target.rlEmpty = null;
    target.ivEmpty = null;

    // Detaching the listener stops the view from keeping the fragment reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
