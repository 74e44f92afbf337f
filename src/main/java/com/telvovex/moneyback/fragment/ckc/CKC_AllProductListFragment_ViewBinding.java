/*
 * Connects the product list fragment's layout to its fields and routes clicks on four views to its
 * handler methods, then undoes both in unbind. The constructor finds each view in source by
 * resource id; if a required view is missing or has the wrong type, it throws. The four clickable
 * views are also kept in this object's own fields, because unbind needs them to detach their
 * listeners. Call unbind at most once after construction, because a second call throws.
 */
package com.telvovex.moneyback.fragment.ckc;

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
import com.telvovex.moneyback.utils.CustomRangeSeekBar;

public class CKC_AllProductListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value here means the bindings are
   * already cleared.
   */
  public CKC_AllProductListFragment target;

  /**
   * These view fields (viewRlFilter, viewBackBtn, viewIvSearch, viewIvDownload) exist only so
   * unbind can remove the click listeners set on them.
   */
  public View viewRlFilter;

  public View viewBackBtn;

  public View viewIvSearch;

  /**
   * Runs on the UI thread; source is the inflated root view that every id is looked up in.
   */
  @UiThread
  public CKC_AllProductListFragment_ViewBinding(final CKC_AllProductListFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.tv_total_items = Utils.findRequiredViewAsType(source, R.id.tv_total_items, "field 'tv_total_items'", TextView.class);
    // rl_filter is both a bound field and a click target, so it is found once as a plain View and
    // then type-checked by castView; the description string names both uses so a lookup error
    // points at each.
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'rl_filter' and method 'onfilterClick'");
    target.rl_filter = Utils.castView(view, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    viewRlFilter = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // posted, so a quick double tap runs onfilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onfilterClick();
      }
    });
    // view_filter is bound as a plain View, so no cast or type check is done.
    target.view_filter = Utils.findRequiredView(source, R.id.view_filter, "field 'view_filter'");
    target.nsv_main_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_main_scroll, "field 'nsv_main_scroll'", NestedScrollView.class);
    target.txt_apply = Utils.findRequiredViewAsType(source, R.id.txt_apply, "field 'txt_apply'", TextView.class);
    target.txt_clear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txt_clear'", TextView.class);
    target.rl_category_title = Utils.findRequiredViewAsType(source, R.id.rl_category_title, "field 'rl_category_title'", RelativeLayout.class);
    target.rv_category_filter = Utils.findRequiredViewAsType(source, R.id.rv_category_filter, "field 'rv_category_filter'", RecyclerView.class);
    target.rl_brand_title = Utils.findRequiredViewAsType(source, R.id.rl_brand_title, "field 'rl_brand_title'", RelativeLayout.class);
    target.rv_brand_filter = Utils.findRequiredViewAsType(source, R.id.rv_brand_filter, "field 'rv_brand_filter'", RecyclerView.class);
    target.iv_brand_arrow = Utils.findRequiredViewAsType(source, R.id.iv_brand_arrow, "field 'iv_brand_arrow'", ImageView.class);
    target.iv_category_arrow = Utils.findRequiredViewAsType(source, R.id.iv_category_arrow, "field 'iv_category_arrow'", ImageView.class);
    target.rs_price = Utils.findRequiredViewAsType(source, R.id.rs_price, "field 'rs_price'", CustomRangeSeekBar.class);
    // back_btn, iv_search and iv_download have no field on the fragment; the lookup only serves to
    // attach a click handler.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackPressed'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onProductSearch'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onDownload'");
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
  }

  /**
   * It is declared after the constructor but is assigned inside it like the other view fields;
   * Java field order does not affect this.
   */
  public View viewIvDownload;

  @Override
  @CallSuper
  public void unbind() {
    CKC_AllProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field cleanup means a repeated call fails at the check above.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its view is gone.
    target.tv_title = null;
    target.rv_product_list = null;
    target.rv_category = null;
    target.tv_total_items = null;
    target.rl_filter = null;
    target.view_filter = null;
    target.nsv_main_scroll = null;
    target.txt_apply = null;
    target.txt_clear = null;
    target.rl_category_title = null;
    target.rv_category_filter = null;
    target.rl_brand_title = null;
    target.rv_brand_filter = null;
    target.iv_brand_arrow = null;
    target.iv_category_arrow = null;
    target.rs_price = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    viewRlFilter.setOnClickListener(null);
    viewRlFilter = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
  }
}
