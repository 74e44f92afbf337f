/*
 * Shows one product's detail page. The page either reuses a product already set on the fragment or
 * requests it from the API by buType and productId. The result arrives through one of three
 * event-bus handlers, each of which stores it in product and calls bindProduct. bindProduct copies
 * product values into display fields, turning null into "", and builds full image addresses.
 * updateViews then writes those fields into the bound views, and setupBanner feeds the images to
 * the auto-scrolling pager. The description and specification rows open a child fragment that
 * reads from product, so they rely on a product having been bound first.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.KeyValueClass;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.rest.event.CKC_FortressProductDetailResponseEvent;
import com.telvovex.moneyback.rest.event.CKC_TelvovexProductDetailResponseEvent;
import com.telvovex.moneyback.rest.event.CKC_WastsonsProductDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.FortressProductResponse;
import com.telvovex.moneyback.rest.model.response.ProductImage;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.core.ApiEndpoints;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Received event:
 * {@link CKC_FortressProductDetailResponseEvent}
 * {@link CKC_TelvovexProductDetailResponseEvent}
 * {@link CKC_WastsonsProductDetailResponseEvent}
 */
public class CKC_ProductDetailFragment extends BaseFragment implements CustomOnBackPressedListener {

    public View rootView;
    @BindView(R.id.btn_left)
    public Button btn_left;
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;
    @BindView(R.id.vp_topbanner)
    public AutoScrollViewPager vp_topbanner;
    @BindView(R.id.tabDots)
    public TabLayout tabDots;
    @BindView(R.id.tv_product_name)
    public TextView tv_product_name;
    @BindView(R.id.tv_product_description)
    public TextView tv_product_description;
    @BindView(R.id.iv_store_logo)
    public ImageView iv_store_logo;
    @BindView(R.id.tv_store_name)
    public TextView tv_store_name;
    @BindView(R.id.tv_sale_price)
    public TextView tv_sale_price;
    @BindView(R.id.tv_real_price)
    public TextView tv_real_price;
    @BindView(R.id.tv_product_review)
    public TextView tv_product_review;
    @BindView(R.id.tv_product_code)
    public TextView tv_product_code;
    @BindView(R.id.rb_rate_star)
    public RatingBar rb_rate_star;

    @BindView(R.id.ll_description_btn)
    public RelativeLayout ll_description_btn;
    @BindView(R.id.ll_Specification_btn)
    public RelativeLayout ll_Specification_btn;

    /**
     * Full image addresses, rebuilt on each bindProduct. They stay null until the first bind, and
     * while null the banner adapter reports zero pages.
     */
    public ArrayList<String> imageUrls;

    /// for fragment init
    public int buType;
    /**
     * Together with buType, this picks the API call in fetchProduct, so the caller must set both
     * when no product is supplied. bindProduct later overwrites buType with the value from the
     * fetched product.
     */
    public String productId;
    /**
     * When true, backing out also posts an event that selects page 0 of the main pager.
     */
    public boolean returnToMainPage;
    //for product value
    public MbProduct product;
    /**
     * Display strings filled by bindProduct and read by updateViews. salePrice and realPrice are
     * only assigned when the matching price object is non-null, so otherwise they keep their
     * previous value, or null.
     */
    public String toolbarTitle;
    public String salePrice;
    public String realPrice;
    public String productDescription;//name
    public String productCode;
    public String brandName;
    public String storeName;
    public int reviewCount;
    /**
     * Raw feature list from the product. Only entries of type "SPECIFICATION" reach the
     * specification screen, through buildSpecificationList.
     */
    public ArrayList<FortressProductResponse.Features> specifications;
    public ArrayList<KeyValueClass> description;

    /**
     * Simple class name, used as the log tag for DebugLog.
     */
    public final String tag = this.getClass().getSimpleName();

    public CKC_ProductDetailFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.btn_left)
    public void back_event() {
        onBackPressed();
    }

    /**
     * Opens the child screen with the description key/value list passed as it is and no dividers.
     * Brand, name and BU name are read from product for that screen's analytics path.
     */
    @OnClick(R.id.ll_description_btn)
    public void descriptionClickEvent() {
        CKC_ProductDeatil_Specification_fragment fragment = new CKC_ProductDeatil_Specification_fragment();
        fragment.productName = getString(R.string.ckc_product_detail_descripition_title);
        fragment.specificationList = description;
        fragment.showDivider = false;
        fragment.categoryPath = product.getBrandName();
        fragment.subCategoryPath = product.getProductName();
        fragment.productId = productId;
        fragment.productGroup = product.getBuName();
        // Passes this fragment's own id as the container argument, so the child takes this
        // fragment's place.
        replaceFragment(fragment, getId());
    }

    /**
     * Decides between network and local rebind. With a product present and buType 0, it only
     * rebinds and makes no request. With buType 2, it always fetches again. With no product, it
     * fetches whatever the buType.
     */
    public void refreshProduct() {
        if (product != null) {
            // Fortress products are always fetched again
            if(buType == 2){
                fetchProduct();
            }else{
                bindProduct();
            }
        } else {
            fetchProduct();
        }
    }

    /**
     * Shows the loading indicator and fires an asynchronous request. Each response handler below
     * hides the indicator. A buType other than 0, 1 or 2 sends no request.
     */
    public void fetchProduct() {
        showLoading();
        switch (this.buType) {
            case 1: // Watsons
                // The app code "CKC" selects the CKC-specific endpoint variant for the same
                // product id.
                if (AppState.getAppCode().equals("CKC")) {
                    ApiClient.getInstance(getActivity()).fetchCkcWatsonsProduct(productId);
                } else {
                    ApiClient.getInstance(getActivity()).fetchWatsonsProduct(productId);
                }
                break;
            case 2: // Fortress
                ApiClient.getInstance(getActivity()).fetchFortressProduct(productId);
                break;
            case 0: // TelvoVex
                if (AppState.getAppCode().equals("CKC")) {
                    ApiClient.getInstance(getActivity()).fetchCkcTelvovexProduct(productId);
                } else {
                    ApiClient.getInstance(getActivity()).fetchTelvovexProduct(productId);
                }
                break;
        }
    }

    /**
     * Pops the back stack first and only then asks the main pager to switch pages. Any exception
     * is caught and printed, so pressing back never throws out of this method.
     */
    @Override
    public void onBackPressed() {
        try {
            getFragmentManager().popBackStack();
            if (returnToMainPage) {
                MainActivityViewPagerAdapterSetSelectedPageEvent selectPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                selectPageEvent.setPosition(0);
                MyApplication.getInstance().eventBus.post(selectPageEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.ckc_product_detail_fragment, container, false);
        // Binding must happen before any view access; bindProduct, reached from onResume, relies
        // on these fields being set.
        ButterKnife.bind(this, rootView);
        // When product is null, the first getter throws NullPointerException, which is caught
        // here, so no screen view is logged and the view is still returned.
        try {
            if (AppState.getAppCode().equals("CKC")) {
                String shop_name = product.getBuName();
                String shop_type = product.getBrandName();
                String pd_name = product.getProductName();

                // The path joins BU name, brand, product name and id. For example, "A", "B", "C"
                // and id 42 give "ckc/recommended/product-A/B/C/p/42". The non-CKC branch leaves
                // out the brand.
                AnalyticsEvents.logScreenView(this.getActivity(), "ckc/recommended/product-" + shop_name + "/" + shop_type + "/" + pd_name + "/p/" + productId);
            } else {
                String shop_name = product.getBuName();
                String pd_name = product.getProductName();
                AnalyticsEvents.logScreenView(this.getActivity(), "recommended/product-" + shop_name + "/" + pd_name + "/p/" + productId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * POSTING delivers on the thread that posted the event, and this handler touches views, so the
     * event has to be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CKC_WastsonsProductDetailResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            DebugLog.logError(tag, "***api call success***");
            // The response replaces any product set by the caller, and bindProduct then redraws
            // from it.
            product = event.getResponse();
            bindProduct();
        } else {
            DebugLog.logError(tag, "***api call fail***");
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Runs on every resume, including the return from a child screen, so the page is rebound, or
     * refetched for buType 2, each time. The main bottom bar is hidden while this page shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        setMainBottomBarVisible(false);
        refreshProduct();
    }


    //update view
    public final Drawable getStoreLogo(int type) {
        // A buType outside 0 to 2 keeps this default circle drawable.
        Drawable d = ContextCompat.getDrawable(getActivity(), R.drawable.default_circle);
        switch (type) {
            case 1:
                d = ContextCompat.getDrawable(getActivity(), R.drawable.logo_watsons2);
                break;
            case 0:
                d = ContextCompat.getDrawable(getActivity(), R.drawable.logo_foodlaparc);
                break;
            case 2:
                d = ContextCompat.getDrawable(getActivity(), R.drawable.logo_techlife);
                break;
        }

        return d;
    }

    /**
     * Keeps only features whose type equals "SPECIFICATION". It joins each feature's values with
     * no separator and turns null values into "". For example, values "16", null and "GB" become
     * "16GB". specifications must be non-null, and bindProduct guarantees this by substituting an
     * empty list.
     */
    public ArrayList<KeyValueClass> buildSpecificationList(){
        ArrayList<KeyValueClass> kvcList = new ArrayList<>();
        for(FortressProductResponse.Features feature:specifications){
            if(feature.getType().equals("SPECIFICATION")){
                KeyValueClass kvc = new KeyValueClass();
                kvc.setKey(feature.getName());
                StringBuilder kvsb = new StringBuilder();
                for(int i = 0;i<feature.getFeatureValues().size();i++){
                    kvsb.append(feature.getFeatureValues().get(i).getValue() != null ? feature.getFeatureValues().get(i).getValue():"");
                }
                kvc.setValue(kvsb.toString());
                kvcList.add(kvc);
            }
        }
        return kvcList;
    }


    /**
     * Does nothing without a product. buType is taken from the product, so the bound product
     * decides the store logo and the image host.
     */
    public void bindProduct() {
        if (product == null) {
            return;
        }
        buType = product.getBuType();

        toolbarTitle = (product.getProductName() == null) ? "" : product.getProductName();
        brandName = product.getBrandName() == null ? "" : product.getBrandName();
        productDescription = product.getProductName() == null ? "" : product.getProductName();
        storeName = product.getBuName() == null ? "" : product.getBuName();
        if (product.getPrice() != null) {
            salePrice = product.getPrice().getFormattedValue() == null ? "" : product.getPrice().getFormattedValue();
        }

        if (product.getOriginalPrice() != null) {
            realPrice = product.getOriginalPrice().getFormattedValue() == null ? "" : product.getOriginalPrice().getFormattedValue();
        }
        reviewCount = product.getNumberOfReviews();
        productCode = product.getCode() == null ? "" :product.getCode();
        description = (product.getDescription()== null) ? new ArrayList<>():product.getDescription();
        specifications = (product.getSpecification() == null) ? new ArrayList<>():product.getSpecification();

        // Resets to 0 first so that a rebind of a product with no rating clears stars left from an
        // earlier bind. Only positive averages are shown.
        rb_rate_star.setRating(0);
        if(product.getAverageRating()>0){
            rb_rate_star.setRating(product.getAverageRating());
        }
        imageUrls = new ArrayList<>();
        // buType 1 and 0 use their mirror hosts, and any other value, including 2, keeps
        // fortressSite. The image path is appended with no separator added; for example, buType 1
        // and "/a.jpg" give ckcWtcHostMirror + "/a.jpg".
        String uri = ApiEndpoints.fortressSite;
        switch (buType) {
            case 1:
                uri = ApiEndpoints.ckcWtcHostMirror;
                break;
            case 0:
                uri = ApiEndpoints.ckcPnsHostMirror;
                break;
        }

        // getImageURLs is iterated without a null check, so the product must carry a list.
        for (ProductImage image : product.getImageURLs()) {
            imageUrls.add(uri + image.getUrl());
        }
         // Fields are written before the banner is rebuilt; both read only values set above.
         updateViews();
        setupBanner();
    }

    /**
     * Writes the fields prepared by bindProduct into the views. OR-ing in the strike-through flag
     * keeps the text view's existing paint flags.
     */
    public void updateViews() {
        tv_ToolBarTitle.setText(toolbarTitle);
        tv_product_name.setText(brandName);
        tv_product_description.setText(productDescription);
        tv_store_name.setText(storeName);
        tv_sale_price.setText(salePrice);
        tv_real_price.setText(realPrice);
        tv_real_price.setPaintFlags(tv_real_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        DebugLog.logError(tag, "review value = " + reviewCount);
        // Any count of 0 or below is shown as "0" followed by the review label.
        String review = "0 " + getString(R.string.ckc_product_review);
        if(reviewCount> 0) {
            review = String.valueOf(reviewCount) + " " + getString(R.string.ckc_product_review);
        }
        tv_product_review.setText(review);
        tv_product_code.setText(productCode);
        iv_store_logo.setImageDrawable(getStoreLogo(buType));
        // When both prices are non-empty and equal, for example "$10" and "$10", the
        // struck-through price is hidden and one black "$10" is shown in the sale-price view.
        if(!TextUtils.isEmpty(salePrice) && !TextUtils.isEmpty(realPrice) && salePrice.equals(realPrice)){
            tv_real_price.setVisibility(View.GONE);
            tv_sale_price.setText(realPrice);
            tv_sale_price.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
        }

        // Rows with nothing to show are hidden. Empty lists come from bindProduct replacing null.
        if(specifications == null || specifications.size() == 0){
            ll_Specification_btn.setVisibility(View.GONE);
        }
        if(description == null || description.size() == 0) {
            ll_description_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Same child screen as the description row, but fed the filtered and joined specification
     * list, with dividers on.
     */
    @OnClick(R.id.ll_Specification_btn)
    public void specificationClickEvent() {
        CKC_ProductDeatil_Specification_fragment fragment = new CKC_ProductDeatil_Specification_fragment();
        fragment.productName = getString(R.string.ckc_product_detail_specification_title);
        fragment.specificationList = buildSpecificationList();
        fragment.showDivider = true;
        fragment.categoryPath = product.getBrandName();
        fragment.subCategoryPath = product.getProductName();
        fragment.productId = productId;
        fragment.productGroup = product.getBuName();
        replaceFragment(fragment, getId());
    }

    /**
     * Attaches a new adapter on every bind so that the pager reads the current imageUrls. Passing
     * true to setupWithViewPager makes the dots follow later adapter changes.
     */
    public void setupBanner() {
        ImagePagerAdapter vp_topbanner_adapter = new ImagePagerAdapter();
        vp_topbanner.setAdapter(vp_topbanner_adapter);
        // 0 dp converts to 0 px at any screen density, so pages touch with no gap.
        int m = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics());
        vp_topbanner.setPageMargin(m);
        // Both calls use 5000 ms, so pages advance every five seconds.
        vp_topbanner.startAutoScroll(5000);
        vp_topbanner.setInterval(5_000);
        tabDots.setupWithViewPager(vp_topbanner, true);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CKC_TelvovexProductDetailResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            DebugLog.logError(tag, "***api call success***");
            product = event.getResponse();
            bindProduct();
        } else {
            DebugLog.logError(tag, "***api call fail***");
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CKC_FortressProductDetailResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            DebugLog.logError(tag, "***api call success***");
            product = event.getResponse();
            bindProduct();
        } else {
            DebugLog.logError(tag, "***api call fail***");
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }


    /**
     * An inner, non-static class, so it reads the fragment's imageUrls each time it is called
     * rather than a copy. It builds one ImageView per image address.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list, before any bind, gives an empty banner rather than an exception.
            if (imageUrls == null)
                return 0;

            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Shows the placeholder at once; Utils.loadImage then receives the same placeholder
            // along with the address.
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_discover));
            Utils.loadImage(imageUrls.get(position), iv, R.drawable.default_discover);

            ((ViewPager) container).addView(iv, 0);
            return iv;
        }

        /**
         * Identity comparison works because instantiateItem returns the page view itself as the
         * key object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
