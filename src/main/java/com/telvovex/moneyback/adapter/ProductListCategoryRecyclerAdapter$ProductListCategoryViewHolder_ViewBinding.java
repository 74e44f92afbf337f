/*
 * Looks up the six views of a product category cell by resource id and stores them on the given
 * ViewHolder: root layout, circle border, circle background, icon, "all" label and title. unbind
 * sets all six fields back to null. It works only once, and a second call throws
 * IllegalStateException.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class ProductListCategoryRecyclerAdapter$ProductListCategoryViewHolder_ViewBinding implements Unbinder {
  public ProductListCategoryRecyclerAdapter.ProductListCategoryViewHolder target;

  @UiThread
  public ProductListCategoryRecyclerAdapter$ProductListCategoryViewHolder_ViewBinding(
      ProductListCategoryRecyclerAdapter.ProductListCategoryViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from source or the view is not of the requested
    // type, so the item layout must declare all six ids.
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    target.rl_circle_border = Utils.findRequiredViewAsType(source, R.id.rl_circle_border, "field 'rl_circle_border'", RelativeLayout.class);
    target.rl_circle_bg = Utils.findRequiredViewAsType(source, R.id.rl_circle_bg, "field 'rl_circle_bg'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListCategoryRecyclerAdapter.ProductListCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields means a second unbind fails at the null check
    // instead of repeating the work.
    this.target = null;

    target.ll_root_view = null;
    target.rl_circle_border = null;
    target.rl_circle_bg = null;
    target.iv_icon = null;
    target.tv_all = null;
    target.tv_title = null;
  }
}
