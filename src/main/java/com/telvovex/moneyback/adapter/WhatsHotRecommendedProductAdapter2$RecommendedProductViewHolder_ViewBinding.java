/*
 * Fills the twelve view fields of WhatsHotRecommendedProductAdapter2.RecommendedProductViewHolder
 * from one inflated list_item_recommended_products row and clears them in unbind. ButterKnife.bind
 * in the holder's constructor loads this class by its generated name and runs the constructor. The
 * constructor stores the target and assigns each field by id, and the adapter's onBindViewHolder
 * relies on every field being set. unbind takes the target and throws if it was already cleared,
 * then nulls the reference and every field, so it can run only once.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class WhatsHotRecommendedProductAdapter2$RecommendedProductViewHolder_ViewBinding implements Unbinder {
  public WhatsHotRecommendedProductAdapter2.RecommendedProductViewHolder target;

  @UiThread
  public WhatsHotRecommendedProductAdapter2$RecommendedProductViewHolder_ViewBinding(
      WhatsHotRecommendedProductAdapter2.RecommendedProductViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout missing any of these ids makes Butter Knife throw
    // during binding, with the quoted field text in the message.
    target.cv_root_view = Utils.findRequiredViewAsType(source, R.id.cv_root_view, "field 'cv_root_view'", CardView.class);
    target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
    target.ll_product_info = Utils.findRequiredViewAsType(source, R.id.ll_product_info, "field 'll_product_info'", LinearLayout.class);
    target.ll_fake_text = Utils.findRequiredViewAsType(source, R.id.ll_fake_text, "field 'll_fake_text'", LinearLayout.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_dec = Utils.findRequiredViewAsType(source, R.id.tv_product_dec, "field 'tv_product_dec'", TextView.class);
    target.iv_brand_icon = Utils.findRequiredViewAsType(source, R.id.iv_brand_icon, "field 'iv_brand_icon'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.ll_price_panel = Utils.findRequiredViewAsType(source, R.id.ll_price_panel, "field 'll_price_panel'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHotRecommendedProductAdapter2.RecommendedProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call reach the exception above.
    this.target = null;

    target.cv_root_view = null;
    target.img_view = null;
    target.ll_product_info = null;
    target.ll_fake_text = null;
    target.tv_product_name = null;
    target.tv_product_dec = null;
    target.iv_brand_icon = null;
    target.tv_brand_name = null;
    target.ll_price_panel = null;
    target.tv_price = null;
    target.tv_original_price = null;
    target.iv_cart = null;
  }
}
