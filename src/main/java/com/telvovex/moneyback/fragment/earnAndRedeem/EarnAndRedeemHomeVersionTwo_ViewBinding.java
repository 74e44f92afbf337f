/*
 * Connects EarnAndRedeemHomeVersionTwo to its layout. The constructor finds each view by id and
 * stores it in the matching field on the fragment. It also sets debounced click listeners on the
 * three view-all areas, which call ll_brand_viewall, ll_discover_viewall and ll_hotdeal_viewall.
 * unbind() clears those fields and listeners and marks the binding spent, so it may run at most
 * once. After that the fragment's view fields are null and must not be touched.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;

public class EarnAndRedeemHomeVersionTwo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null value is how a repeated unbind is
   * detected.
   */
  public EarnAndRedeemHomeVersionTwo target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the fragment's own
   * fields are cleared separately.
   */
  public View viewBrandViewAll;

  public View viewDiscoverViewAll;

  public View viewHotdealViewAll;

  @UiThread
  public EarnAndRedeemHomeVersionTwo_ViewBinding(final EarnAndRedeemHomeVersionTwo target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id throws during construction with the quoted field name
    // in the message, so the layout must contain all these views.
    target.img_eandr_top_banner = Utils.findRequiredViewAsType(source, R.id.img_eandr_top_banner, "field 'img_eandr_top_banner'", ImageView.class);
    target.img_eandr_bottom_banner = Utils.findRequiredViewAsType(source, R.id.img_eandr_bottom_banner, "field 'img_eandr_bottom_banner'", ImageView.class);
    target.rl_brand_title = Utils.findRequiredViewAsType(source, R.id.rl_brand_title, "field 'rl_brand_title'", RelativeLayout.class);
    target.rl_offers_title = Utils.findRequiredViewAsType(source, R.id.rl_offers_title, "field 'rl_offers_title'", RelativeLayout.class);
    target.rl_asw_title = Utils.findRequiredViewAsType(source, R.id.rl_asw_title, "field 'rl_asw_title'", RelativeLayout.class);
    target.rl_category_title = Utils.findRequiredViewAsType(source, R.id.rl_category_title, "field 'rl_category_title'", RelativeLayout.class);
    // The brand view-all layout is both a field and a click target. It is found once and cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_brand_viewall, "field 'll_brand_viewall' and method 'll_brand_viewall'");
    target.ll_brand_viewall = Utils.castView(view, R.id.ll_brand_viewall, "field 'll_brand_viewall'", LinearLayout.class);
    viewBrandViewAll = view;
    // DebouncingOnClickListener drops a rapid repeat click before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_brand_viewall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_viewall, "field 'll_discover_viewall' and method 'll_discover_viewall'");
    target.ll_discover_viewall = Utils.castView(view, R.id.ll_discover_viewall, "field 'll_discover_viewall'", LinearLayout.class);
    viewDiscoverViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_discover_viewall();
      }
    });
    // The four section lists and their title rows are bound as plain fields with no listeners.
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.rv_offers = Utils.findRequiredViewAsType(source, R.id.rv_offers, "field 'rv_offers'", RecyclerView.class);
    target.rv_asw = Utils.findRequiredViewAsType(source, R.id.rv_asw, "field 'rv_asw'", RecyclerView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rl_background = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.txt_title1 = Utils.findRequiredViewAsType(source, R.id.txt_title1, "field 'txt_title1'", TextView.class);
    target.txt_title2 = Utils.findRequiredViewAsType(source, R.id.txt_title2, "field 'txt_title2'", TextView.class);
    target.txt_title3 = Utils.findRequiredViewAsType(source, R.id.txt_title3, "field 'txt_title3'", TextView.class);
    target.txt_title4 = Utils.findRequiredViewAsType(source, R.id.txt_title4, "field 'txt_title4'", TextView.class);
    // The field txt_view_more is bound to the id txt_viewmore. The field name and id differ, so a
    // rename must keep both sides in step.
    target.txt_view_more = Utils.findRequiredViewAsType(source, R.id.txt_viewmore, "field 'txt_view_more'", TextView.class);
    target.txt_viewmore_discover = Utils.findRequiredViewAsType(source, R.id.txt_viewmore_discover, "field 'txt_viewmore_discover'", TextView.class);
    target.txt_hotdeal_viewmore = Utils.findRequiredViewAsType(source, R.id.txt_hotdeal_viewmore, "field 'txt_hotdeal_viewmore'", TextView.class);
    target.iv_earnandredeem_bg = Utils.findRequiredViewAsType(source, R.id.iv_earnandredeem_bg, "field 'iv_earnandredeem_bg'", ImageView.class);
    target.iv_arrow_brand_viewmore = Utils.findRequiredViewAsType(source, R.id.iv_arrow_brand_viewmore, "field 'iv_arrow_brand_viewmore'", ImageView.class);
    target.iv_arrow_hotdeal_viewmore = Utils.findRequiredViewAsType(source, R.id.iv_arrow_hotdeal_viewmore, "field 'iv_arrow_hotdeal_viewmore'", ImageView.class);
    target.iv_arrow_discover_viewmore = Utils.findRequiredViewAsType(source, R.id.iv_arrow_discover_viewmore, "field 'iv_arrow_discover_viewmore'", ImageView.class);
    // The static banner pager and its dot indicator are bound together with their container
    // rl_static.
    target.vp_static_banner = Utils.findRequiredViewAsType(source, R.id.vp_static_banner, "field 'vp_static_banner'", AutoScrollViewPager.class);
    target.tabDots_static = Utils.findRequiredViewAsType(source, R.id.tabDots_static, "field 'tabDots_static'", TabLayout.class);
    target.rl_static = Utils.findRequiredViewAsType(source, R.id.rl_static, "field 'rl_static'", RelativeLayout.class);
    // The hot-deal view-all area has a click method but no field, so only viewHotdealViewAll
    // references it.
    view = Utils.findRequiredView(source, R.id.ll_hotdeal_viewall, "method 'll_hotdeal_viewall'");
    viewHotdealViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_hotdeal_viewall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnAndRedeemHomeVersionTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so an exception later in unbind still leaves this binding marked as
    // spent.
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree.
    target.img_eandr_top_banner = null;
    target.img_eandr_bottom_banner = null;
    target.rl_brand_title = null;
    target.rl_offers_title = null;
    target.rl_asw_title = null;
    target.rl_category_title = null;
    target.ll_brand_viewall = null;
    target.ll_discover_viewall = null;
    target.rv_brand = null;
    target.rv_offers = null;
    target.rv_asw = null;
    target.rv_category = null;
    target.rl_background = null;
    target.txt_title1 = null;
    target.txt_title2 = null;
    target.txt_title3 = null;
    target.txt_title4 = null;
    target.txt_view_more = null;
    target.txt_viewmore_discover = null;
    target.txt_hotdeal_viewmore = null;
    target.iv_earnandredeem_bg = null;
    target.iv_arrow_brand_viewmore = null;
    target.iv_arrow_hotdeal_viewmore = null;
    target.iv_arrow_discover_viewmore = null;
    target.vp_static_banner = null;
    target.tabDots_static = null;
    target.rl_static = null;

    // Listeners are detached before the stored views are dropped. The field-less hot-deal view is
    // handled the same way.
    viewBrandViewAll.setOnClickListener(null);
    viewBrandViewAll = null;
    viewDiscoverViewAll.setOnClickListener(null);
    viewDiscoverViewAll = null;
    viewHotdealViewAll.setOnClickListener(null);
    viewHotdealViewAll = null;
  }
}
