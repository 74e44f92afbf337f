/*
 * Binds EcouponLandingFragment to its layout. The constructor looks up the count, title, list,
 * refresh and empty views in source, stores them in the fragment, and attaches a debounced click
 * listener on btn_back that calls onbackclick. unbind clears the fragment's fields and that
 * listener, and throws if it is called twice.
 */
package com.telvovex.moneyback.fragment.eCouponLandingFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class EcouponLandingFragment_ViewBinding implements Unbinder {
  public EcouponLandingFragment target;

  /**
   * btn_back has no field on the fragment, so its view is kept only here, for unbind.
   */
  public View viewBtnBack;

  @UiThread
  public EcouponLandingFragment_ViewBinding(final EcouponLandingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
    target.rvEcoupon = Utils.findRequiredViewAsType(source, R.id.rvEcoupon, "field 'rvEcoupon'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onbackclick'");
    viewBtnBack = view;
    // Debouncing drops a click that follows right after another, so a double tap does not pop
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbackclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EcouponLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.txtInToolBarTitle = null;
    target.rvEcoupon = null;
    target.swRefresh = null;
    target.rlEmpty = null;

    // Clearing the listener drops the click callback's reference to the fragment.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
