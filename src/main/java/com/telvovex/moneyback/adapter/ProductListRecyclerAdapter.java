/*
 * Shows a list of products as cards and opens a product when it is tapped. onBindViewHolder fills
 * each card from its product: the business-unit label and logo, the product image from a
 * unit-specific host, and price styling that depends on whether the price differs from the
 * original. The app code from AppState steers several choices: which click target opens the
 * product, which labels, logos and image hosts are used, and whether openProductDetail pushes an
 * in-app detail fragment into containerId or opens a web page. Every open first logs analytics and
 * a view event.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductDetailFragment;
import com.telvovex.moneyback.model.MbProduct;

import com.bumptech.glide.request.RequestOptions;
import app.util2.FacebookEvents;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.core.ApiEndpoints;
import app.core.BaseActivity;

import java.util.ArrayList;

public class ProductListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;

    /**
     * May be null: getItemCount then reports zero, so onBindViewHolder is never asked to read from
     * it.
     */
    public ArrayList<MbProduct> products;
    /**
     * View id of the container the detail fragment is placed in; it is read only on the CKC path
     * of openProductDetail.
     */
    public int containerId;

    public ProductListRecyclerAdapter(Context context, ArrayList<MbProduct> products, int containerId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.products = products;

        this.containerId = containerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_product_list_recycler_item, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Replaces the list reference and redraws every card.
     */
    public void setProducts(ArrayList<MbProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductListViewHolder productHolder = (ProductListViewHolder)holder;
        final MbProduct product = products.get(position);
        productHolder.cv_root_view.setRadius(20f);
        // Holders are recycled, so this empty listener replaces any card listener left from an
        // earlier bind. For the MB app a card tap then does nothing, while other apps replace the
        // listener again further down.
        productHolder.cv_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The upper text line shows the brand name and the lower one shows the product name.
        productHolder.tv_product_name.setText(product.getBrandName());
        productHolder.tv_product_dec.setText(product.getProductName());
        RequestOptions options = new RequestOptions().centerInside();
        // If the image fails to load, the default offer drawable is shown instead.
        RequestOptions errorOptions = new RequestOptions().error(R.drawable.default_offer);

        // The bu type picks the label, the logo and the host prefixed to the product's relative
        // image path; for CKC, getImageBaseUrl and getWatsonsImageBaseUrl swap in the mirror
        // hosts.
        if (product.getBuType() == MbProduct.TYPE_PNS) {
            productHolder.tv_brand_name.setText(AppState.getAppCode().equals("CKC") ? context.getString(R.string.product_list_category_telvovex) :
                    context.getString(R.string.bu_telvovex));
            Glide.with(context).load(AppState.getAppCode().equals("CKC")? R.drawable.logo_foodlaparc: R.drawable.earn_redeem_btn_pns).apply(options).into(productHolder.iv_brand_icon);
            Glide.with(context).load(getImageBaseUrl()+product.getImageURL().getUrl()).apply(errorOptions).into(productHolder.iv_product_image);
        } else if (product.getBuType() == MbProduct.TYPE_WTC) {
            productHolder.tv_brand_name.setText(context.getString(R.string.product_list_category_watsons));
            Glide.with(context).load(AppState.getAppCode().equals("CKC")? R.drawable.logo_watsons2: R.drawable.logo_watsons2).apply(options).into(productHolder.iv_brand_icon);
            Glide.with(context).load(getWatsonsImageBaseUrl()+product.getImageURL().getUrl()).apply(errorOptions).into(productHolder.iv_product_image);
        } else if (product.getBuType() == MbProduct.TYPE_FTR){
            productHolder.tv_brand_name.setText(AppState.getAppCode().equals("CKC") ? context.getString(R.string.product_list_category_fortress) :
                    context.getString(R.string.bu_fortress));
            Glide.with(context).load(AppState.getAppCode().equals("CKC")? R.drawable.logo_techlife: R.drawable.icon_fortress).apply(options).into(productHolder.iv_brand_icon);
            Glide.with(context).load(ApiEndpoints.fortressSite+product.getImageURL().getUrl()).apply(errorOptions).into(productHolder.iv_product_image);
        }

        // Example: a price of 80 with an original of 100 shows a red 80 next to a struck-through
        // 100. Equal values show only a black price, with the original hidden but still taking its
        // space.
        if(product.getPrice().getValue() == product.getOriginalPrice().getValue()){
            productHolder.tv_price.setText(product.getPrice().getFormattedValue());
            productHolder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.black));
            productHolder.tv_original_price.setVisibility(View.INVISIBLE);
        } else {
            productHolder.tv_price.setText(product.getPrice().getFormattedValue());
            productHolder.tv_price.setTextColor(ContextCompat.getColor(context, R.color.txt_red));
            productHolder.tv_original_price.setVisibility(View.VISIBLE);
            productHolder.tv_original_price.setText(product.getOriginalPrice().getFormattedValue());
            // The strike flag is ORed in and never removed, so a recycled view keeps it; this does
            // not show because the equal-price branch hides this view.
            productHolder.tv_original_price.setPaintFlags(productHolder.tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The MB app opens the product from the cart icon, other apps from the whole card
        if (AppState.getAppCode().equals("MB")) {
            productHolder.iv_cart.setVisibility(View.VISIBLE);
            productHolder.iv_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetail(product);
                }
            });
        } else {
            // GONE, unlike INVISIBLE, frees the icon's space in the card.
            productHolder.iv_cart.setVisibility(View.GONE);
            productHolder.cv_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetail(product);
                }
            });
        }

    }

    /**
     * Builds the analytics bundle from the product, with empty category and currency, and logs it
     * together with a view event before navigating. The context must be a MainActivity for the
     * logging cast, and also a BaseActivity on the CKC path, or the casts throw.
     */
    public void openProductDetail(MbProduct product) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.idKey, product.getCode());
        bundle.putString(AnalyticsEvents.nameKey, product.getBrandName()+"|"+product.getProductName());
        bundle.putString(AnalyticsEvents.categoryKey, "");
        bundle.putString(AnalyticsEvents.variantKey, product.getFirebase_variant_id());
        bundle.putString(AnalyticsEvents.brandKey, product.getBrandName());
        bundle.putString(AnalyticsEvents.priceKey, String.valueOf(product.getPrice().getValue()));
        bundle.putString(AnalyticsEvents.currencyKey, "");
        bundle.putString(AnalyticsEvents.buKey, product.getBuName());

        AnalyticsEvents.logEvent(((MainActivity) context), "ClickRecommendedProductEvent", bundle);
        FacebookEvents.getInstance().logViewRecommended(product.getProductName(), product.getCode(), ""+product.getPrice().getValue(), product.getBuName());

        if (AppState.getAppCode().equals("CKC")) {
            CKC_ProductDetailFragment productDetailFragment = new CKC_ProductDetailFragment();
            productDetailFragment.buType = product.getBuType();
            productDetailFragment.productId = product.getCode();
            // For bu type 2 only the type and code reach the fragment; the product object is left
            // unset.
            if(product.getBuType() != 2)
                productDetailFragment.product = product;
            ((BaseActivity)context).replaceFragmentWithBackStack(productDetailFragment, containerId);
        } else {
            // For each bu type that has a case, the page URL is a site path plus the product code.
            // The language code picks the variant: "en" gets the English path and any other value
            // gets the Chinese one.
            String url = "";
            String code = product.getCode();
            switch (product.getBuType()) {
                case 0:
                    url = AppState.languageCode.equals("en") ?
                            "http://www.grocer.example/en/p/"+code :
                            "http://www.grocer.example/zh-hk/p/"+code;
                    break;
                case 2:
                    url = AppState.languageCode.equals("en") ?
                            "https://www.electronics.example/en/p/"+code :
                            "https://www.electronics.example/zt/p/"+code;
                    break;
                case 1:
                    url = AppState.languageCode.equals("en") ?
                            "http://www.pharmacy.example/p/"+code + "?lang=en":
                            "http://www.pharmacy.example/p/"+code + "?lang=zt";
                    break;
            }

            // The page is handed to whatever app handles ACTION_VIEW for that URL, usually a
            // browser.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        }
    }

    /**
     * CKC builds load product images from a mirror host; other apps use the main site.
     */
    public final String getImageBaseUrl() {
        return AppState.getAppCode().equals("CKC") ? ApiEndpoints.ckcPnsHostMirror : ApiEndpoints.telvovexSite;
    }

    public final String getWatsonsImageBaseUrl() {
        return AppState.getAppCode().equals("CKC") ? ApiEndpoints.ckcWtcHostMirror : ApiEndpoints.watsonsSite;
    }

    /**
     * Holds the eleven card views bound by id in the constructor; onBindViewHolder writes to them
     * on every bind.
     */
    public static class ProductListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_root_view)
        public CardView cv_root_view;

        @BindView(R.id.iv_product_image)
        public ImageView iv_product_image;

        @BindView(R.id.tv_product_name)
        public TextView tv_product_name;

        @BindView(R.id.tv_product_dec)
        public TextView tv_product_dec;

        @BindView(R.id.iv_brand_icon)
        public ImageView iv_brand_icon;

        @BindView(R.id.tv_brand_name)
        public TextView tv_brand_name;

        @BindView(R.id.tv_price)
        public TextView tv_price;

        @BindView(R.id.tv_original_price)
        public TextView tv_original_price;

        @BindView(R.id.tv_discount)
        public TextView tv_discount;

        @BindView(R.id.ll_root_view)
        public LinearLayout ll_root_view;

        @BindView(R.id.iv_cart)
        public ImageView iv_cart;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
