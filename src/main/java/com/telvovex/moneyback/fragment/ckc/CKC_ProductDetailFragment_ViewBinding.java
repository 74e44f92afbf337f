/*
 * Connects the detail fragment's view fields and click methods to the inflated layout. Each id is
 * looked up as required and cast to its field's type. The back button and both list rows get
 * debouncing listeners that call back_event, descriptionClickEvent and specificationClickEvent.
 * unbind reverses this by nulling the fragment's fields and detaching the listeners; it works
 * once, and a second call throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;

public class CKC_ProductDetailFragment_ViewBinding implements Unbinder {
  public CKC_ProductDetailFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  public View backButtonView;

  public View descriptionButtonView;

  public View specificationButtonView;

  @UiThread
  public CKC_ProductDetailFragment_ViewBinding(final CKC_ProductDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error when the id is
    // missing from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'back_event'");
    target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
    backButtonView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_event();
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
    target.vp_topbanner = Utils.findRequiredViewAsType(source, R.id.vp_topbanner, "field 'vp_topbanner'", AutoScrollViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_description = Utils.findRequiredViewAsType(source, R.id.tv_product_description, "field 'tv_product_description'", TextView.class);
    target.iv_store_logo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'iv_store_logo'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_product_review = Utils.findRequiredViewAsType(source, R.id.tv_product_review, "field 'tv_product_review'", TextView.class);
    target.tv_product_code = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tv_product_code'", TextView.class);
    target.rb_rate_star = Utils.findRequiredViewAsType(source, R.id.rb_rate_star, "field 'rb_rate_star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll_description_btn, "field 'll_description_btn' and method 'descriptionClickEvent'");
    target.ll_description_btn = Utils.castView(view, R.id.ll_description_btn, "field 'll_description_btn'", RelativeLayout.class);
    descriptionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.descriptionClickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Specification_btn, "field 'll_Specification_btn' and method 'specificationClickEvent'");
    target.ll_Specification_btn = Utils.castView(view, R.id.ll_Specification_btn, "field 'll_Specification_btn'", RelativeLayout.class);
    specificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specificationClickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CKC_ProductDetailFragment target = this.target;
    // Guards against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.btn_left = null;
    target.tv_ToolBarTitle = null;
    target.vp_topbanner = null;
    target.tabDots = null;
    target.tv_product_name = null;
    target.tv_product_description = null;
    target.iv_store_logo = null;
    target.tv_store_name = null;
    target.tv_sale_price = null;
    target.tv_real_price = null;
    target.tv_product_review = null;
    target.tv_product_code = null;
    target.rb_rate_star = null;
    target.ll_description_btn = null;
    target.ll_Specification_btn = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // anonymous listeners.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    descriptionButtonView.setOnClickListener(null);
    descriptionButtonView = null;
    specificationButtonView.setOnClickListener(null);
    specificationButtonView = null;
  }
}
