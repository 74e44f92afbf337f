/*
 * Connects the views of an inflated layout to the fields of an EarnAndRedeemDetailVersionTwoBase
 * instance, routes taps on six of those views to its handler methods, and later undoes that
 * wiring. The constructor looks up each view by resource id in the source hierarchy and stores it
 * on the target. It also keeps each clickable view in a field of its own, so that unbind can
 * detach that view's listener. The target reference is the state that shows whether the binding is
 * still live, so unbind works only once.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;

public class EarnAndRedeemDetailVersionTwoBase_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind sets it to null, which is how a second unbind call is detected.
   */
  public EarnAndRedeemDetailVersionTwoBase target;

  /**
   * Each view* field keeps one clickable view so unbind can remove its listener; these fields stay
   * non-null while the binding is live.
   */
  public View viewTopbarAbout;

  public View viewTxtClear;

  public View viewOfferOverlay;

  public View viewTopbarFilter;

  public View viewTopbarFilterQuick;

  public View viewBackBtn;

  /**
   * Runs on the UI thread because it reads and changes views. If source lacks any of these ids, or
   * a view has an unexpected class, the ButterKnife lookup throws an IllegalStateException whose
   * message includes the quoted description, so the layout must contain every id used here.
   */
  @UiThread
  public EarnAndRedeemDetailVersionTwoBase_ViewBinding(EarnAndRedeemDetailVersionTwoBase target,
      View source) {
    this.target = target;

    // This one local is reused for each clickable view: findRequiredView fetches it untyped,
    // castView narrows it for the target field, and the same instance receives the listener.
    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.rl_container_detail = Utils.findRequiredViewAsType(source, R.id.rl_container_detail, "field 'rl_container_detail'", RelativeLayout.class);
    target.rl_detail_topbar = Utils.findRequiredViewAsType(source, R.id.rl_detail_topbar, "field 'rl_detail_topbar'", RelativeLayout.class);
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.tv_topbar_items = Utils.findRequiredViewAsType(source, R.id.tv_topbar_items, "field 'tv_topbar_items'", TextView.class);
    // The description names both the field and the handler method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.iv_topbar_about, "field 'iv_topbar_about' and method 'iv_topbar_about'");
    target.iv_topbar_about = Utils.castView(view, R.id.iv_topbar_about, "field 'iv_topbar_about'", ImageView.class);
    viewTopbarAbout = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // run again, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter rather than reading
        // this.target, which unbind sets to null; removing the listener in unbind is what stops
        // these calls.
        target.iv_topbar_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topbar_filter, "field 'iv_topbar_filter' and method 'iv_topbar_filter'");
    target.iv_topbar_filter = Utils.castView(view, R.id.iv_topbar_filter, "field 'iv_topbar_filter'", ImageView.class);
    viewTopbarFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_topbar_filter();
      }
    });
    target.tv_offers_count = Utils.findRequiredViewAsType(source, R.id.tv_offers_count, "field 'tv_offers_count'", TextView.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.iv_background_pattern = Utils.findRequiredViewAsType(source, R.id.iv_background_pattern, "field 'iv_background_pattern'", ImageView.class);
    target.img_earn_and_reedem_title = Utils.findRequiredViewAsType(source, R.id.img_earn_and_reedem_title, "field 'img_earn_and_reedem_title'", ImageView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topbar_filter_quick, "field 'tv_topbar_filter_quick' and method 'tv_topbar_filter_quick'");
    target.tv_topbar_filter_quick = Utils.castView(view, R.id.tv_topbar_filter_quick, "field 'tv_topbar_filter_quick'", TextView.class);
    viewTopbarFilterQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_topbar_filter_quick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back_btn'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offer_overlay, "field 'rl_offer_overlay' and method 'rl_offer_overlay'");
    target.rl_offer_overlay = Utils.castView(view, R.id.rl_offer_overlay, "field 'rl_offer_overlay'", RelativeLayout.class);
    viewOfferOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_offer_overlay();
      }
    });
    target.rl_topspace = Utils.findRequiredViewAsType(source, R.id.rl_topspace, "field 'rl_topspace'", RelativeLayout.class);
    target.ll_offer_filter_main = Utils.findRequiredViewAsType(source, R.id.ll_offer_filter_main, "field 'll_offer_filter_main'", LinearLayout.class);
    target.rv_sort_filter = Utils.findRequiredViewAsType(source, R.id.rv_sort_filter, "field 'rv_sort_filter'", RecyclerView.class);
    target.rv_brand_filter = Utils.findRequiredViewAsType(source, R.id.rv_brand_filter, "field 'rv_brand_filter'", RecyclerView.class);
    target.rl_brand_title_area = Utils.findRequiredViewAsType(source, R.id.rl_brand_title_area, "field 'rl_brand_title_area'", RelativeLayout.class);
    target.iv_filter_triangle = Utils.findRequiredViewAsType(source, R.id.iv_filter_triangle, "field 'iv_filter_triangle'", ImageView.class);
    target.tv_filter_number = Utils.findRequiredViewAsType(source, R.id.tv_filter_number, "field 'tv_filter_number'", TextView.class);
    // v_line is stored as a plain View, so it gets no cast or type check.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // txtClear is bound only for its click handler and no target field is assigned, so unbind
    // nulls no field for it but still clears its listener.
    view = Utils.findRequiredView(source, R.id.txtClear, "method 'txtClear'");
    viewTxtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnAndRedeemDetailVersionTwoBase target = this.target;
    // On a second call target is already null, so the method throws before it touches any view
    // whose listener was already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the target no longer holds any view from this hierarchy.
    target.appbar = null;
    target.root_layout = null;
    target.rl_container_detail = null;
    target.rl_detail_topbar = null;
    target.tv_topbar_title = null;
    target.tv_topbar_items = null;
    target.iv_topbar_about = null;
    target.iv_topbar_filter = null;
    target.tv_offers_count = null;
    target.main_content = null;
    target.iv_background_pattern = null;
    target.img_earn_and_reedem_title = null;
    target.tv_other = null;
    target.tv_topbar_filter_quick = null;
    target.back_btn = null;
    target.rl_offer_overlay = null;
    target.rl_topspace = null;
    target.ll_offer_filter_main = null;
    target.rv_sort_filter = null;
    target.rv_brand_filter = null;
    target.rl_brand_title_area = null;
    target.iv_filter_triangle = null;
    target.tv_filter_number = null;
    target.v_line = null;

    // Removing each listener drops the view's reference to the target, and nulling the field then
    // releases this binding's reference to the view.
    viewTopbarAbout.setOnClickListener(null);
    viewTopbarAbout = null;
    viewTopbarFilter.setOnClickListener(null);
    viewTopbarFilter = null;
    viewTopbarFilterQuick.setOnClickListener(null);
    viewTopbarFilterQuick = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewOfferOverlay.setOnClickListener(null);
    viewOfferOverlay = null;
    viewTxtClear.setOnClickListener(null);
    viewTxtClear = null;
  }
}
