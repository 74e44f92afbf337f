/*
 * Ties a product card's holder to its layout: the constructor looks up eleven views by id, checks
 * each against the expected widget class and stores it on the matching holder field. unbind()
 * later sets every one of those fields back to null, so the holder no longer refers to the views.
 * The constructor is marked for the UI thread.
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

public class ProductListRecyclerAdapter$ProductListViewHolder_ViewBinding implements Unbinder {
    public ProductListRecyclerAdapter.ProductListViewHolder target;

    @UiThread
    public ProductListRecyclerAdapter$ProductListViewHolder_ViewBinding(ProductListRecyclerAdapter.ProductListViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another class fails here during
        // construction rather than on first use; the quoted field name identifies which field
        // failed.
        target.cv_root_view = Utils.findRequiredViewAsType(source, R.id.cv_root_view, "field 'cv_root_view'", CardView.class);
        target.iv_product_image = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'iv_product_image'", ImageView.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_product_dec = Utils.findRequiredViewAsType(source, R.id.tv_product_dec, "field 'tv_product_dec'", TextView.class);
        target.iv_brand_icon = Utils.findRequiredViewAsType(source, R.id.iv_brand_icon, "field 'iv_brand_icon'", ImageView.class);
        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
        target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListRecyclerAdapter.ProductListViewHolder target = this.target;
        // The first call clears target, so a second unbind() throws here rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are cleared; the views themselves are left as they are.
        target.cv_root_view = null;
        target.iv_product_image = null;
        target.tv_product_name = null;
        target.tv_product_dec = null;
        target.iv_brand_icon = null;
        target.tv_brand_name = null;
        target.tv_price = null;
        target.tv_original_price = null;
        target.tv_discount = null;
        target.ll_root_view = null;
        target.iv_cart = null;
    }
}
