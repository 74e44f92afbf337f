/*
 * Links EarnAndRedeemCategoryDetail's view fields and back-button click to views in an inflated
 * layout, and undoes the links on unbind. The constructor looks up each id in source and assigns
 * the matching field; unbind clears the fields and the listener and may run only once per binding.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;

public class EarnAndRedeemCategoryDetail_ViewBinding implements Unbinder {
  public EarnAndRedeemCategoryDetail target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  public View backBtnView;

  @UiThread
  public EarnAndRedeemCategoryDetail_ViewBinding(EarnAndRedeemCategoryDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and its message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back_btn'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    backBtnView = view;
    // The debounced listener forwards taps to target.back_btn(), which calls the activity's
    // onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back_btn();
      }
    });
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.rl_vip_desc = Utils.findRequiredViewAsType(source, R.id.rl_vip_desc, "field 'rl_vip_desc'", RelativeLayout.class);
    target.txt_vip_desc = Utils.findRequiredViewAsType(source, R.id.txt_vip_desc, "field 'txt_vip_desc'", TextView.class);
    target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", ImageView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnAndRedeemCategoryDetail target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
    target.rv_brand = null;
    target.rl_vip_desc = null;
    target.txt_vip_desc = null;
    target.top_banner = null;
    target.root_layout = null;
    target.appbar = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
