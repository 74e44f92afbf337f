/*
 * Connects the store selection fragment's fields to views in its layout by id and routes the
 * filter and back buttons to btn_search and onBackPressed; unbind reverses all of it.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.FilterImageView;

public class ProductRedemptionSelectStoreFragment_ViewBinding implements Unbinder {
  public ProductRedemptionSelectStoreFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  public View viewIvFilter;

  public View viewBtnBack;

  @UiThread
  public ProductRedemptionSelectStoreFragment_ViewBinding(
      final ProductRedemptionSelectStoreFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so layout changes must keep these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'btn_search'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", FilterImageView.class);
    viewIvFilter = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens one filter screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackPressed'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRedemptionSelectStoreFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;
    target.rootView = null;
    target.ivFilter = null;

    // Removing the listeners drops the views' references to the fragment.
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
