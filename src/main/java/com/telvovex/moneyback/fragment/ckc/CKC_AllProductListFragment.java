/*
 * Shows products cached in AppState in a two-column grid, with a four-column category strip and
 * collapsible category and brand filter panels. onResume first renders whatever AppState holds.
 * When the recommendation list has more than 10 entries but AppState holds 10 or fewer products,
 * it splits the recommended SKUs by business code into up to three product-list requests and
 * counts them in pendingRequests. Each GetProductListEvent answer counts down, and the one that
 * reaches 0 hides loading and renders again from AppState. A ProductListCategoryOnClickEvent swaps
 * the grid to one product group sorted by rank.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.adapter.ProductListCategoryRecyclerAdapter;
import com.telvovex.moneyback.adapter.ProductListFilterAdapter;
import com.telvovex.moneyback.adapter.ProductListRecyclerAdapter;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.model.RecommendListItem;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.updateEvent.ProductListCategoryOnClickEvent;
import com.telvovex.moneyback.utils.CustomRangeSeekBar;

import app.core.ApiClient;
import app.core.HomeTabContainerFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CKC_AllProductListFragment extends HomeTabContainerFragment {
    public View rootView;
    public Context fragmentContext;
    /**
     * Written into tv_title each time loadProducts runs.
     */
    public String pageTitle = "Product List";
    public ProductListRecyclerAdapter productAdapter;
    public ProductListCategoryRecyclerAdapter categoryAdapter;

    /**
     * The three fields below point at AppState's lists once those are non-null; getSortedProducts
     * turns a null field into an empty list.
     */
    public ArrayList<MbProduct> regularProducts = new ArrayList<>();
    public ArrayList<MbProduct> featuredProducts = new ArrayList<>();
    public ArrayList<MbProduct> specialProducts = new ArrayList<>();

    public ProductListFilterAdapter categoryFilterAdapter;
    public ProductListFilterAdapter brandFilterAdapter;

    @BindView(R.id.nsv_main_scroll)
    public NestedScrollView nsv_main_scroll;

    @BindView(R.id.rv_product_list)
    public RecyclerView rv_product_list;

    @BindView(R.id.rl_filter)
    public RelativeLayout rl_filter;

    @BindView(R.id.rv_category)
    public RecyclerView rv_category;

    @BindView(R.id.rs_price)
    public CustomRangeSeekBar rs_price;

    @BindView(R.id.rv_category_filter)
    public RecyclerView rv_category_filter;

    @BindView(R.id.rv_brand_filter)
    public RecyclerView rv_brand_filter;

    @BindView(R.id.rl_category_title)
    public RelativeLayout rl_category_title;

    @BindView(R.id.rl_brand_title)
    public RelativeLayout rl_brand_title;

    @BindView(R.id.iv_category_arrow)
    public ImageView iv_category_arrow;

    @BindView(R.id.iv_brand_arrow)
    public ImageView iv_brand_arrow;

    @BindView(R.id.txt_clear)
    public TextView txt_clear;

    @BindView(R.id.view_filter)
    public View view_filter;

    @BindView(R.id.txt_apply)
    public TextView txt_apply;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_total_items)
    public TextView tv_total_items;

    /**
     * Requests still unanswered in the current round; onResume resets it to 0 and adds 1 for each
     * request it sends.
     */
    public int pendingRequests = 0;

    public WhatsHotMainVersionTwoFragment whatsHotFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        ButterKnife.bind(this, rootView);

        fragmentContext = getContext();
        if(AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(getActivity(), "ckc/recommended");
        }else{
            AnalyticsEvents.logScreenView(getActivity(), "recommended");
        }
        return rootView;
    }

    @OnClick
    public void onfilterClick(){
    }

    @OnClick
    public void onProductSearch() {
    }

    @OnClick
    public void onDownload() {
    }

    /**
     * A successful response stores ranked products in AppState by brand type: 0 mall, 1 phone, 2
     * country. Other types store nothing but still count down. A failed response shows its
     * message and also counts down, so the round still reaches 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GetProductListEvent event) {
        if (event.isSuccess()) {
            ArrayList<MbProduct> data = new ArrayList<>();
            switch (event.getBrandType()) {
                case 0:
                    data = Utils.applyProductRanks(event.getMbProduct());
                    AppState.setMallProducts(data);
                    break;
                case 1:
                    data = Utils.applyProductRanks(event.getMbProduct());
                    AppState.setPhoneProducts(data);
                    break;
                case 2:
                    data = Utils.applyProductRanks(event.getMbProduct());

                    AppState.setCountryProducts(data);
                    break;
            }
            // The counter drops whatever the brand type was, so every answer closes one request.
            pendingRequests--;
            DebugLog.logError("Dorian","APIcount end:"+pendingRequests);
            // Example: with mall and phone requests out (2), the first answer leaves 1 and changes
            // nothing on screen; the second reaches 0, hides loading and reloads.
            if (pendingRequests == 0) {
                hideLoading();
                DebugLog.logError("Dorian","APIcount hide:");
                loadProducts();
            }
        } else {
            // A failed answer shows its message in a dialog before counting down like a success.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
            pendingRequests--;
            if (pendingRequests == 0) {
                hideLoading();
                loadProducts();
            }
        }

    }

    @Override
    public void onResume() {
        // Renders the cached products right away, so the screen is filled while any fetch below is
        // still running.
        super.onResume();
        setMainBottomBarVisible(false);
        loadProducts();
        // Example: 12 recommendations with 8 cached products starts a fetch; 12 recommendations
        // with 11 cached products, or 10 recommendations, does not.
        if (AppState.getRecommendList() != null && AppState.getRecommendList().size() > 10 && getTotalProductCount() <= 10) {
            showLoading();
                // Reset so that counts left from an earlier round cannot keep the next round from
                // reaching 0.
                pendingRequests = 0;
                ArrayList<RecommendListItem> recommendedProducts = AppState.getRecommendList();
                // "!" marks a still empty SKU list and is stripped after the loop
                String mallProducts = "!";
                String phoneProducts = "!";
                String countrySkuParams = ":relevance";

                int firstMallTime = 0;
                int firstPhoneTime = 0;
                int firstCountryTime = 0;

                int countryCount = 0;

                // "PNS" goes to the mall list, "WTCHK" to the phone list, and every other code to
                // the country query. Example: PNS/A, WTCHK/B, X/C and Y/D give mall "!,A", phone
                // "!,B", country ":relevance:code:C:code:D" and countryCount 2.
                for (int i = 0; i < recommendedProducts.size(); i++) {
                    if (recommendedProducts.get(i).getBuCode().equals("PNS")) {
                        mallProducts = mallProducts + "," + recommendedProducts.get(i).getProductSku();
                        firstMallTime = 1;
                    } else if (recommendedProducts.get(i).getBuCode().equals("WTCHK")) {
                        phoneProducts = phoneProducts + "," + recommendedProducts.get(i).getProductSku();
                        firstPhoneTime = 1;
                    } else {
                        countryCount++;
                        countrySkuParams = countrySkuParams + ":code:" + recommendedProducts.get(i).getProductSku();
                        firstCountryTime = 1;
                    }
                }

                // Example: "!,A,B" becomes "A,B", and a bare "!" becomes "".
                mallProducts = mallProducts.replace("!,", "").replace("!", "");
                phoneProducts = phoneProducts.replace("!,", "").replace("!", "");
                // Each group sends exactly one request, and only if it got a SKU. Every
                // recommendation lands in some group, so pendingRequests ends between 1 and 3 and
                // an answer will always hide the loading shown above.
                if (firstMallTime == 1) {
                    pendingRequests++;

                    // The "CKC" app code picks the Ckc variant of each list request.
                    if(AppState.getAppCode().equals("CKC")) {
                        ApiClient.getInstance(fragmentContext).fetchCkcTelvovexProductList(mallProducts);
                    }else {
                        ApiClient.getInstance(fragmentContext).fetchTelvovexProductList(mallProducts);
                    }
                }
                if (firstPhoneTime == 1) {
                    pendingRequests++;

                    if(AppState.getAppCode().equals("CKC")) {
                        ApiClient.getInstance(fragmentContext).fetchCkcWatsonsProductList(phoneProducts);
                    }else {
                        ApiClient.getInstance(fragmentContext).fetchWatsonsProductList(phoneProducts);
                    }
                }
                if (firstCountryTime == 1) {
                    pendingRequests++;
                    // The query string goes together with the number of codes it contains.
                    ApiClient.getInstance(fragmentContext).searchFortressProducts(countrySkuParams, countryCount);
                }
            DebugLog.logError("Dorian","APIcount start:"+pendingRequests);
        }
    }

    /**
     * Type 0 merges featured, regular and special products, types 1 to 3 pick one of those groups,
     * and any other type gives an empty list. Collections.sort is stable, so products with equal
     * rank keep the order featured, regular, special.
     */
    public ArrayList<MbProduct> getSortedProducts(int type) {
        ArrayList<MbProduct> data = new ArrayList<>();
        if(regularProducts==null) regularProducts = new ArrayList<>();
        if(featuredProducts==null) featuredProducts = new ArrayList<>();
        if(specialProducts==null) specialProducts = new ArrayList<>();
        switch (type) {
            case 0:
                data.addAll(featuredProducts);
                data.addAll(regularProducts);
                data.addAll(specialProducts);
                break;
            case 1:
                data.addAll(featuredProducts);
                break;
            case 2:
                data.addAll(regularProducts);
                break;
            case 3:
                data.addAll(specialProducts);
                break;
        }
        Collections.sort(data, new Comparator<MbProduct>() {
            @Override public int compare(MbProduct p1, MbProduct p2) {
                // Subtracting ranks orders smaller ranks first, e.g. ranks 3 and 1 give 2, so the
                // product with rank 1 comes first.
                return p1.getRank() - p2.getRank(); // Ascending
            }

        });
        return data;
    }

    /**
     * Reads AppState directly rather than the local fields and counts a null list as 0; onResume
     * uses this total to decide whether to fetch.
     */
    public int getTotalProductCount() {
        int count = 0;

        if (AppState.getRegularProducts() != null) {
            count = count + AppState.getRegularProducts().size();
        }
        if (AppState.getFeaturedProducts() != null) {
            count = count + AppState.getFeaturedProducts().size();
        }
        if (AppState.getSpecialProducts() != null) {
            count = count + AppState.getSpecialProducts().size();
        }
        return count;
    }

    /**
     * A null AppState list leaves the matching field as it was. The grid and filters are then
     * rebuilt with new adapters on every call, including after each completed fetch round.
     */
    public void loadProducts() {
        if (AppState.getRegularProducts() != null) {
            regularProducts = AppState.getRegularProducts();
        }
        if (AppState.getFeaturedProducts() != null) {
            featuredProducts = AppState.getFeaturedProducts();
        }
        if (AppState.getSpecialProducts() != null) {
            specialProducts = AppState.getSpecialProducts();
        }

        tv_title.setText(pageTitle);

        setupProductGrid();
        setupFilters();
    }

    public void setupProductGrid() {
        // The count shown is for all three groups together, matching the grid's initial type 0
        // contents.
        showTotalItems(getSortedProducts(0).size());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        GridLayoutManager categoryLayoutManager = new GridLayoutManager(getActivity(), 4);
        LinearLayoutManager filterLayoutmanger = new LinearLayoutManager(getActivity());
        filterLayoutmanger.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Only the outer NestedScrollView scrolls, and the inner lists turn their own nested
        // scrolling off so they move with it.
        nsv_main_scroll.setNestedScrollingEnabled(true);
        rv_category.setNestedScrollingEnabled(false);
        rv_product_list.setNestedScrollingEnabled(false);

        categoryAdapter = new ProductListCategoryRecyclerAdapter(getContext());

        rv_category.setHasFixedSize(true);
        rv_category.setAdapter(categoryAdapter);
        rv_category.setLayoutManager(categoryLayoutManager);

        // getContainerId comes from HomeTabContainerFragment and goes to the adapter together with
        // the full rank-sorted list.
        productAdapter = new ProductListRecyclerAdapter(getContext(), getSortedProducts(0), getContainerId());

        rv_product_list.setHasFixedSize(true);
        rv_product_list.setAdapter(productAdapter);
        rv_product_list.setLayoutManager(mLayoutManager);
    }

    /**
     * Each title tap checks the panel's current visibility: a visible panel collapses and shows
     * the down arrow, otherwise it expands and shows the up arrow. Calling this again replaces the
     * previous listeners.
     */
    public void setupFilterToggles() {
        rl_category_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_category_filter.getVisibility() == View.VISIBLE) {
                    iv_category_arrow.setImageResource(R.drawable.arrow_down_blue);
                    Utils.collapse(rv_category_filter);
                } else {
                    iv_category_arrow.setImageResource(R.drawable.arrow_up_blue);
                    Utils.expand(rv_category_filter);
                }
            }
        });
        rl_brand_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_brand_filter.getVisibility() == View.VISIBLE) {
                    iv_brand_arrow.setImageResource(R.drawable.arrow_down_blue);
                    Utils.collapse(rv_brand_filter);
                } else {
                    iv_brand_arrow.setImageResource(R.drawable.arrow_up_blue);
                    Utils.expand(rv_brand_filter);
                }
            }
        });
    }

    public void setupFilters() {
        LinearLayoutManager categoryFilterLayoutManager = new LinearLayoutManager(getActivity());
        categoryFilterLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Both filter adapters start with empty lists, so the panels have no entries until
        // something fills them.
        categoryFilterAdapter = new ProductListFilterAdapter(getContext(), new ArrayList<>());

        rv_category_filter.setHasFixedSize(true);
        rv_category_filter.setAdapter(categoryFilterAdapter);
        rv_category_filter.setLayoutManager(categoryFilterLayoutManager);

        LinearLayoutManager brandFilterLayoutManager = new LinearLayoutManager(getActivity());
        brandFilterLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        brandFilterAdapter = new ProductListFilterAdapter(getContext(), new ArrayList<>());

        rv_brand_filter.setHasFixedSize(true);
        rv_brand_filter.setAdapter(brandFilterAdapter);
        rv_brand_filter.setLayoutManager(brandFilterLayoutManager);

        setupFilterToggles();

        txt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear passes null to reset the selections in both filters and leaves the panel
                // open.
                brandFilterAdapter.setSelections(null);
                categoryFilterAdapter.setSelections(null);
            }
        });

        txt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply and a tap on the overlay both simply hide the filter overlay.
                view_filter.setVisibility(View.GONE);
            }
        });

        view_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_filter.setVisibility(View.GONE);
            }
        });

        // The price slider spans 5 to 200 and is reset to this range on every rebuild.
        rs_price.setRange(5, 200);
    }

    public void showTotalItems(int count) {
        // Example: a count of 7 shows "7 " followed by the localized items label.
        tv_total_items.setText(count + " " + getString(R.string.ckc_product_list_items));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ProductListCategoryOnClickEvent event) {
        // The event's category type picks the group, e.g. 1 shows only featured products.
        // productAdapter must already exist, which setupProductGrid ensures once onResume has run.
        ArrayList<MbProduct> data = getSortedProducts(event.getCatType());
        productAdapter.setProducts(data);
        showTotalItems(data.size());
    }


    /**
     * The host activity is cast to MainActivity, so this fragment must be hosted there.
     */
    @OnClick
    public void onBackPressed() {
        ((MainActivity) getActivity()).onBackPressed();
    }
}
