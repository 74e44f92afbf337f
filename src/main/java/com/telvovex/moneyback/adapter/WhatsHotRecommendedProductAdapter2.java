/*
 * Shows recommended products as cards in a RecyclerView and opens a product when its card or cart
 * icon is tapped. onBindViewHolder fills each card from an MbProduct: a placeholder panel for
 * nameless products, and otherwise the name, business-unit label and icon, a product image loaded
 * with Glide, and current versus original price. Taps go to openProduct. Depending on
 * AppModeSwitcher.isCkcMode, it either posts a RecommendProductItemClickEvent on the application
 * event bus or launches a view intent to the product's web page. setProducts swaps the list and
 * redraws every row.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.updateEvent.RecommendProductItemClickEvent;

import app.ui.home.listener.NoOpListener;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import app.banner.AppModeSwitcher;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class WhatsHotRecommendedProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public NoOpListener listener;
    public List<MbProduct> products;

    public WhatsHotRecommendedProductAdapter2(Context context, List<MbProduct> products, NoOpListener noOpListener) {
        this.context = context;
        this.products = products;
        this.listener = noOpListener;
    }

    /**
     * In CKC mode the tap is passed to whatever subscribes to RecommendProductItemClickEvent.
     * Otherwise the page URL is chosen from the product's buType and the app language, where "en"
     * selects the English page and any other language code selects the alternative page.
     */
    public void openProduct(MbProduct product) {

        if (AppModeSwitcher.isCkcMode()) {
            final RecommendProductItemClickEvent event = new RecommendProductItemClickEvent();
            event.setProduct(product);
            MyApplication.getInstance().eventBus.post(event);

        } else {

            String web_url = "";
            String productCode = product.getCode();
            int buType = product.getBuType();

            // Product page on the web shop of the product's business unit
            switch (buType) {
                case MbProduct.TYPE_WTC: {
                    web_url = AppState.languageCode.equals("en") ? "http://www.pharmacy.example/p/" + productCode + "?lang=en" : "http://www.pharmacy.example/p/" + productCode + "?lang=zt";
                    break;
                }
                case MbProduct.TYPE_FTR: {
                    web_url = AppState.languageCode.equals("en") ? "https://www.electronics.example/en/p/" + productCode : "https://www.electronics.example/zt/p/" + productCode;
                    break;
                }
                case MbProduct.TYPE_PNS: {
                    web_url = AppState.languageCode.equals("en") ? "http://www.supermarket.example/en/p/" + productCode : "http://www.supermarket.example/zh-hk/p/" + productCode;
                    break;
                }
            }

            Uri uri = Uri.parse(web_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            context.startActivity(intent);
        }
    }

    /**
     * Stores the given list reference without copying it and redraws every row, so later changes
     * made elsewhere to that same list appear only after another notify call.
     */
    public void setProducts(List<MbProduct> products) {
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Requires products to be non-null; a null list from the constructor or from setProducts
        // fails here.
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final RecommendedProductViewHolder vh = (RecommendedProductViewHolder) holder;

        // position comes from RecyclerView and stays below getItemCount, so get stays in range
        // while the list is unchanged.
        final MbProduct product = this.products.get(position);

        // A product with an empty or null name shows the placeholder panel; INVISIBLE rather than
        // GONE keeps the info panel occupying its space.
        if (TextUtils.isEmpty(product.getProductName())) {
            vh.ll_product_info.setVisibility(View.INVISIBLE);
            vh.ll_fake_text.setVisibility(View.VISIBLE);

        } else {
            vh.ll_product_info.setVisibility(View.VISIBLE);
            vh.ll_fake_text.setVisibility(View.INVISIBLE);

            // For app code MB only the cart icon opens the product; for any other code the cart is
            // hidden and the whole card is the tap target. Each click handler captures this bind's
            // product, so a recycled card opens whatever it was last bound to.
            if (AppState.getAppCode().equals("MB")) {
                vh.iv_cart.setVisibility(View.VISIBLE);

                vh.iv_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                    }
                });

            } else {
                vh.iv_cart.setVisibility(View.GONE);

                vh.cv_root_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openProduct(product);
                    }
                });
            }

            // tv_product_name receives the brand name and tv_product_dec the product name, each
            // falling back to an empty string when missing.
            vh.tv_product_name.setText(TextUtils.isEmpty(product.getBrandName()) ? "" : product.getBrandName());
            vh.tv_product_dec.setText(!TextUtils.isEmpty(product.getProductName()) ? product.getProductName() : "");

            // Brand icons are scaled with centerInside, while product images fall back to the
            // default_offer drawable when loading fails.
            RequestOptions options = new RequestOptions().centerInside();
            RequestOptions imgPlaceholder = new RequestOptions().error(R.drawable.default_offer);

            // Each business-unit branch sets the label, the brand icon and the product image. For
            // TYPE_PNS and TYPE_FTR the label and icon differ between the CKC app code and other
            // codes. Any other buType leaves these three views as they were.
            if (product.getBuType() == MbProduct.TYPE_WTC) {
                vh.tv_brand_name.setText(context.getString(R.string.product_list_category_watsons));
                Glide.with(context)
                        .load(AppState.getAppCode().equals("CKC") ? R.drawable.logo_watsons2 : R.drawable.logo_watsons2)
                        .apply(options)
                        .into(vh.iv_brand_icon);

                // The image address is the prefix from Utils.getBuSiteUrl for this buType,
                // followed by the product's own image URL.
                Glide.with(context)
                        .load(Utils.getBuSiteUrl(product.getBuType()) + product.getImageURL().getUrl())
                        .apply(imgPlaceholder)
                        .into(vh.img_view);

                DebugLog.logError("Aldwin", "rpimage w url:" + Utils.getBuSiteUrl(product.getBuType()) + product.getImageURL().getUrl());

            } else if (product.getBuType() == MbProduct.TYPE_PNS) {
                vh.tv_brand_name.setText(context.getString(AppState.getAppCode().equals("CKC") ? R.string.product_list_category_telvovex : R.string.bu_telvovex));
                Glide.with(context)
                        .load(AppState.getAppCode().equals("CKC") ? R.drawable.logo_foodlaparc : R.drawable.earn_redeem_btn_pns)
                        .apply(options)
                        .into(vh.iv_brand_icon);

                Glide.with(context)
                        .load(Utils.getBuSiteUrl(product.getBuType()) + product.getImageURL().getUrl())
                        .apply(imgPlaceholder)
                        .into(vh.img_view);

                DebugLog.logError("Aldwin", "rpimage p url:" + Utils.getBuSiteUrl(product.getBuType()) + product.getImageURL().getUrl());

            } else if (product.getBuType() == MbProduct.TYPE_FTR) {
                vh.tv_brand_name.setText(context.getString(AppState.getAppCode().equals("CKC") ? R.string.product_list_category_fortress : R.string.bu_fortress));
                Glide.with(context)
                        .load(AppState.getAppCode().equals("CKC") ? R.drawable.logo_techlife : R.drawable.icon_fortress)
                        .apply(options)
                        .into(vh.iv_brand_icon);

                Glide.with(context)
                        .load(Utils.getBuSiteUrl(product.getBuType()) + product.getImageURL().getUrl())
                        .apply(imgPlaceholder)
                        .into(vh.img_view);

                DebugLog.logError("Aldwin", "rpimage f url:" + Utils.getBuSiteUrl(product.getBuType()) + product.getImageURL().getUrl());
            }

            // Price views are updated only when a price is present. Equal current and original
            // values show one black price. Otherwise, say 80 against 100, the current 80 turns red
            // and the original 100 appears beside it, struck through.
            if (product.getPrice() != null) {
                if (product.getPrice().getValue() == product.getOriginalPrice().getValue()) {
                    vh.tv_price.setText(product.getPrice().getFormattedValue());
                    vh.tv_price.setTextColor(ContextCompat.getColor(context, R.color.black));

                    vh.tv_original_price.setVisibility(View.INVISIBLE);
                } else {
                    vh.tv_price.setText(product.getPrice().getFormattedValue());
                    vh.tv_price.setTextColor(ContextCompat.getColor(context, R.color.txt_red));

                    vh.tv_original_price.setVisibility(View.VISIBLE);
                    vh.tv_original_price.setText(product.getOriginalPrice().getFormattedValue());
                    // OR-ing the flag adds the strike-through while keeping the TextView's other
                    // paint flags intact.
                    vh.tv_original_price.setPaintFlags(vh.tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params are resolved.
        view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_recommended_products, parent, false);
        return new RecommendedProductViewHolder(view);
    }

    /**
     * Fields are public so that the generated
     * WhatsHotRecommendedProductAdapter2$RecommendedProductViewHolder_ViewBinding can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    public static class RecommendedProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_root_view)
        public CardView cv_root_view;
        @BindView(R.id.img_view)
        public ImageView img_view;
        @BindView(R.id.ll_product_info)
        public LinearLayout ll_product_info;
        @BindView(R.id.ll_fake_text)
        public LinearLayout ll_fake_text;
        @BindView(R.id.tv_product_name)
        public TextView tv_product_name;
        @BindView(R.id.tv_product_dec)
        public TextView tv_product_dec;
        @BindView(R.id.iv_brand_icon)
        public ImageView iv_brand_icon;
        @BindView(R.id.tv_brand_name)
        public TextView tv_brand_name;
        @BindView(R.id.ll_price_panel)
        public LinearLayout ll_price_panel;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.tv_original_price)
        public TextView tv_original_price;
        @BindView(R.id.iv_cart)
        public ImageView iv_cart;

        public RecommendedProductViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
