/*
 * Shows the merchants and offers available at one store location, in two tabs that share a single
 * RecyclerView whose layout manager and adapter are swapped for each tab. Each onStart asks
 * ApiClient for the location's brand list and for a page of offers. The replies arrive as EventBus
 * events, and the onMessageEvent handlers fill the brand adapter, cache the brands with Hawk and
 * append offers. The filter screen, scroll-to-bottom paging and wallet like taps all update shared
 * fields (sortType, selectedTagIds, pageNumber, isLoading, offers) before the next request is
 * sent. The location field must be set before the fragment starts, because the offers request and
 * the analytics labels read it without a null check.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.adapter.FeatureBrandRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.CloseExploreEvent;
import com.telvovex.moneyback.rest.event.OfferListEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.view.CustomRoundedImageView;
import com.telvovex.moneyback.view.FilterImageView;

import com.orhanobut.hawk.Hawk;
import app.earn.offer.listener.OfferClickListener;
import app.core.main.ui.brand.listener.BrandClickListener;
import app.ui.adapter.OfferListAdapter;
import app.core.BaseFragment;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.ThrottleGate;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen logic is built on helpers inherited from BaseFragment: replaceFragment,
 * replaceFragmentWithBackStack, showFragment, showLoading, hideLoading and showGeneralDialog.
 */
public class ExploreLocationFragment extends BaseFragment {
    @BindView(R.id.ivLocation)
    public ImageView ivLocation;

    @BindView(R.id.tvBigIcon)
    public TextView tvBigIcon;

    @BindView(R.id.tvSmallIcon)
    public TextView tvSmallIcon;

    @BindView(R.id.ivArrowDown)
    public ImageView ivArrowDown;

    @BindView(R.id.rvBrandNormal)
    public RecyclerView rvBrandNormal;

    @BindView(R.id.tlLayout)
    public TabLayout tlLayout;

    @BindView(R.id.fl_detail)
    public FrameLayout fl_detail;

    @BindView(R.id.nvMain)
    public NestedScrollView nvMain;

    /**
     * Both colours stay 0 until onCreateView reads them from resources, so setupViews and the
     * style methods must not run before that.
     */
    public int blueColor = 0;
    public int goldColor = 0;

    @BindView(R.id.rlBack)
    public RelativeLayout rlBack;

    @BindView(R.id.rlLocation)
    public RelativeLayout rlLocation;

    @BindView(R.id.rlFilter)
    public RelativeLayout rlFilter;

    @BindView(R.id.innerFilter)
    public ImageView innerFilter;

    @BindView(R.id.backBtn)
    public ImageView backBtn;

    @BindView(R.id.llBackGround)
    public CustomRoundedImageView llBackGround;

    @BindView(R.id.ivFilter)
    public FilterImageView ivFilter;

    @BindView(R.id.appBar)
    public AppBarLayout appBar;

    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The grid manager belongs to the merchants tab and the linear manager to the offers tab;
     * showTabContent puts one of them on rvBrandNormal.
     */
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Starts as an empty list handed to the brand adapter; later brand responses reach the adapter
     * through replaceBrands.
     */
    public ArrayList<BrandListItem> brands;
    public FeatureBrandRecyclerViewAdapter brandAdapter;
    public OfferListAdapter offersAdapter;
    /**
     * Read only by the share click, which does nothing while this is null.
     */
    public BrandListItem brand;
    /**
     * Page 1 of offers replaces this reference and later pages are added to it in appendOffers;
     * the wallet event handlers search it by offer id.
     */
    public ArrayList<OfferDetailItem> offers;

    /**
     * Created lazily in setupFilter, which onStart calls, so the filter click handler depends on
     * onStart having run.
     */
    public BrandFilterFragment filterFragment;
    /**
     * Ids of the tags whose titles were chosen in the filter; every offers request sends them.
     */
    public ArrayList<Long> selectedTagIds = new ArrayList<>();

    /**
     * hasNextPage comes from the last successful OfferListEvent, and isLoading guards scroll
     * paging; pageNumber counts from 1.
     */
    public boolean hasNextPage = true;
    public boolean isLoading = false;
    public int pageNumber = 1;
    public Context fragmentContext;
    /**
     * 0 is the merchants tab and 1 is the offers tab, matching the order in which setupTabs adds
     * them.
     */
    public int selectedTab = 0;
    public View rootView;

    /**
     * May hold a localized label returned by the filter; fetchOffers turns it into an API sort
     * constant.
     */
    public String sortType = "RECOMMENDED"; //Defalt sorting
    /**
     * Replaced by the first entry of a matching StorePopularLocationResponseEvent.
     */
    public StorePopularLocation location = null;
    /**
     * Set to true by onAppBarOffsetChanged while the bar is more than 50 px away from full
     * collapse, which is when the expanded style is shown.
     */
    public boolean isCollapsed = false;
    /**
     * Decides whether back also reopens the all-locations list.
     */
    public boolean cameFromAllLocations = false;

    @OnClick
    public void onViewClicked() {
        // ThrottleGate drops taps that come too close to the previous one.
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        if (filterFragment.sortModels == null || filterFragment.sortModels.size() < 1)
            filterFragment.sortModels = Utils.getTagSortModels(getContext());

        // Rebuilds the sort models with the current sortType and tag ids marked, so the filter
        // opens showing the active choices.
        filterFragment.sortModels =  Utils.getTagSortModelsWithSelection(fragmentContext, sortType, selectedTagIds);

        filterFragment.launchedFromSearch = true;


        // Puts the filter in the fl_detail container when the layout has one, otherwise in this
        // fragment's own container.
        if(getView().findViewById(R.id.fl_detail) != null) {
            replaceFragment(filterFragment, R.id.fl_detail);
        } else {
            replaceFragment(filterFragment, getId());
        }
    }

    public final void setupBrandList() {

        brands = new ArrayList<>();

        // Merchants are shown in a two-column grid.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvBrandNormal.setLayoutManager(gridLayoutManager);
        brandAdapter = new FeatureBrandRecyclerViewAdapter(getContext(), brands, 2);
        // A brand tap logs two analytics events and then opens that brand's detail.
        brandAdapter.setItemClickListener(new BrandClickListener() {
            @Override
            public void onBrandClick(BrandListItem universeBrand) {

                {
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", "ClickMerchantIconEvent");
                    bundle.putString("eventLabel", universeBrand.getName());
                    bundle.putString("merchant", universeBrand.getName());
                    // location must be set before a brand is tapped. The creative slot becomes
                    // "hk_dratetec_promo/" followed by the location name.
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "hk_dratetec_promo" + "/" + location.getName());
                    AnalyticsEvents.logEvent(getActivity(), "ClickMerchantIconEvent", bundle);
                }

                {
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", "ClickMerchantbyLocation");
                    // For example, location "Harbour" and brand "Cafe" give the label
                    // "Harbour|Cafe".
                    bundle.putString("eventLabel", location.getName() + "|" + universeBrand.getName());
                    bundle.putString("merchant", universeBrand.getName());
                    bundle.putString(AnalyticsEvents.creativeSlotKey, "hk_dratetec_promo" + "/" + location.getName());
                    bundle.putString("location_list", location.getName());
                    AnalyticsEvents.logEvent(getActivity(), "ClickMerchantbyLocation", bundle);
                }

                // No grid item is passed, so the detail screen gets only the brand.
                openBrandDetail(null, universeBrand);
            }
        });

        rvBrandNormal.setAdapter(brandAdapter);
    }

    /**
     * Runs on every onStart; the same filter instance is kept, but its sort models are reset to
     * the defaults and its callback is set again.
     */
    public final void setupFilter() {
        if (filterFragment == null) {
            filterFragment = new BrandFilterFragment();
        }

        filterFragment.sortModels = Utils.getTagSortModels(getContext());

        filterFragment.launchedFromSearch = true;
        filterFragment.setCallback(new BrandFilterFragment.FilterCallback() {
            @Override
            public void updateSorts(ArrayList<SortModel> sortModels) {
                // Only shows the loading indicator, 100 ms later, through a Handler on the calling
                // thread's looper; no request is made here, because onApply sends the fetch.
                new Handler().postDelayed(() -> {
                    applyAndReload();
                }, 100);
            }

            @Override
            public void onReset() {
                // Restores the default sort models and redraws the filter list; sortType and
                // selectedTagIds stay as they were until onApply.
                getFilterFragment(ExploreLocationFragment.this).sortModels = Utils.getTagSortModels(getContext());
                getFilterFragment(ExploreLocationFragment.this).refreshAdapter();
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onApply(String sortType, ArrayList<String> filteredTagTitles) {

                // The bubble on the filter icon shows only when at least one tag title was chosen.
                ivFilter.setFilterBubble(filteredTagTitles != null && filteredTagTitles.size() > 0);

                setSortType(ExploreLocationFragment.this, sortType);
                ArrayList<Long> tagIds = new ArrayList<>();
                // Turns titles into ids by comparing every known tag with every chosen title; for
                // example, the title "Dining" with tag {id "12", title "Dining"} yields [12]. A
                // title matched by several tags adds each of their ids, and a non-numeric id makes
                // Long.parseLong throw.
                for (TagList tagList : AppState.getTagList().getData()) {
                    for (String filterTagTitle : filteredTagTitles) {
                        if (tagList.getTitle().equals(filterTagTitle)) tagIds.add(Long.parseLong(tagList.getId()));
                    }
                }
                selectedTagIds = tagIds;
                // Going back to page 1 makes appendOffers replace the list and scroll to the top
                // instead of appending.
                setPageNumber(ExploreLocationFragment.this, 1);
                fetchOffersOf(ExploreLocationFragment.this, getPageNumber(ExploreLocationFragment.this), "");
            }

            private void applyAndReload() {
                showLoading();
            }
        });
    }

    public final void setupOfferList() {
        // The adapter gets the offers reference held at this moment; appendOffers later pushes
        // each new list through updateOffers.
        offersAdapter = new OfferListAdapter(fragmentContext, offers);
        linearLayoutManager = new LinearLayoutManager(fragmentContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Like taps go to updateWalletState, and the result comes back as an
        // AddtoWalletFromListEvent or RemoveWalletFromListEvent.
        offersAdapter.setLikeListener((like, offerDetailItem) -> {
            updateWalletState(like, offerDetailItem);
        });

        offersAdapter.setClickListener(new OfferClickListener() {

            @Override
            public void onOfferClick(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent d) {
                // Brand entries look up the offer's first brand in the district list that the
                // BrandListResponseEvent handler cached in Hawk; with no cache the tap is ignored,
                // and with no id match the detail opens without a brandItem.
                if (d.isBrand()) {
                    BrandItemDetailFragment mFragment = new BrandItemDetailFragment();

                    ArrayList<BrandListItem> brands = (ArrayList<BrandListItem>) Hawk.get("DISTRICT_BRAND_LIST");
                    if (brands == null) return;
                    for (BrandListItem brandListItem : brands) {
                        // The ids are compared with ==, and the loop stops at the first match.
                        if (d.getmOfferDetailItem().getBrand().get(0).getId() == brandListItem.getId()) {
                            mFragment.brandItem = brandListItem;
                            break;
                        }
                    }
                    replaceFragmentWithBackStack(mFragment, getId());

                } else {
                    {

                        // Offer taps log a banner click and a click-by-location event, then open
                        // the offer card.
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickBannerEvent");
                        bundle.putString("eventLabel", d.getmOfferDetailItem().getTitle());
                        bundle.putString("content-type", d.getmOfferDetailItem().getTitle());
                        bundle.putString("creative_name", d.getmOfferDetailItem().getSmallImage());
                        bundle.putString(AnalyticsEvents.creativeSlotKey, "hk_dratetec_promo" + "/" + location.getName());
                        bundle.putString("campaign_id", d.getmOfferDetailItem().getId());
                        bundle.putString("merchant", d.getmOfferDetailItem().getBrand().get(0).getName());
                        bundle.putString("category", d.getmOfferDetailItem().getOfferCategory().getTitle());
                        AnalyticsEvents.logEvent(getActivity(), "ClickBannerEvent", bundle);

                    }
                    {

                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickOfferByLocation");
                        bundle.putString("eventLabel", location.getName() + "|" + d.getmOfferDetailItem().getTitle());
                        bundle.putString("promotion_name", d.getmOfferDetailItem().getTitle());
                        bundle.putString("merchant", d.getmOfferDetailItem().getBrand().get(0).getName());
                        bundle.putString(AnalyticsEvents.creativeSlotKey, "hk_dratetec_promo" + "/" + location.getName());
                        bundle.putString("location_list", location.getName());
                        AnalyticsEvents.logEvent(getActivity(), "ClickOfferByLocation", bundle);

                    }

                    // The whole list is passed because openOfferDetail picks the item by the
                    // clicked position.
                    openOfferDetail(d, offers);
                }
            }
        });
    }

    public final void setupViews() {
        // VIP users get gold highlights and everyone else gets blue; the colours come from
        // onCreateView.
        tvBigIcon.setTextColor(AppState.isVip ? goldColor : blueColor);
        tlLayout.setSelectedTabIndicatorColor(AppState.isVip ? goldColor : blueColor);
        tlLayout.setTabTextColors(getContext().getResources().getColor(R.color.transparent_black_40),
                AppState.isVip ? goldColor : blueColor);
        ivArrowDown.setColorFilter(ContextCompat.getColor(getActivity(), AppState.isVip ? R.color.vip_qr_color : R.color.dusk_blue));

        // The tabs, brand list and offer list are set up first; the offers field and the page are
        // reset after the adapters exist.
        setupTabs();
        setupBrandList();
        setupOfferList();
        tvSmallIcon.setVisibility(View.GONE);

        offers = new ArrayList<>();
        pageNumber = 1;
        appBar.setExpanded(true);

        // Each call adds another offset listener to the app bar.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });

        nvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page of offers once the offers tab is scrolled to the bottom
                if (getSelectedTab(ExploreLocationFragment.this) == 1) {
                    if (getHasNextPage(ExploreLocationFragment.this) && !isLoading(ExploreLocationFragment.this)) {
                        // The bottom is reached when scrollY equals content height minus viewport
                        // height; for example, content 3000 and viewport 1800 fire only at exactly
                        // 1200.
                        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            // isLoading stays true until the next OfferListEvent, which blocks
                            // repeat requests; the page is incremented before the fetch, so page 1
                            // leads to a request for page 2.
                            setLoading(ExploreLocationFragment.this, true);
                            incrementPageNumber(ExploreLocationFragment.this);
                            fetchOffersOf(ExploreLocationFragment.this, getPageNumber(ExploreLocationFragment.this), "");
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the views, clears the background and the list adapter, restores the content of the
     * selected tab and reruns onStart to fetch the data again.
     */
    public void reload() {
        try {
            setupViews();
            llBackGround.setImageDrawable(null);
            rvBrandNormal.setAdapter(null);
            // The tab index is read back from the TabLayout after setupTabs has rebuilt its tabs.
            setSelectedTab(this, tlLayout.getSelectedTabPosition());
            showTabContent(selectedTab);
            onStart();
        } catch (NullPointerException e) {
            // Fragment view is destroy then ignore content reloading.
        }
    }

    /**
     * verticalOffset runs from 0 when fully expanded to minus the scroll range when fully
     * collapsed, so the distance runs from minus the range to 0. With a range of 400, an offset of
     * -300 gives -100 and the expanded style, while -380 gives -20 and the collapsed style. The
     * styles are applied only when the flag changes.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        int scrollRange = appBar.getTotalScrollRange();
        int distOffsetToCollapsed = Math.abs(verticalOffset) - scrollRange;

        if (distOffsetToCollapsed < -50) {
            if (!isCollapsed) {
                isCollapsed = true;
                DebugLog.logError("====3 ", "Expanded");
                showExpandedStyle();
            }
        } else {
            if (isCollapsed) {
                isCollapsed = false;
                DebugLog.logError("====3 ", "Collapsed");
                showCollapsedStyle();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is refreshed before inflating, so the layout's strings use it.
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragment_explore_location, container, false);
        fragmentContext = getContext();
        // Views must be bound and the colours read before setupViews touches them.
        ButterKnife.bind(this, rootView);

        blueColor = getContext().getResources().getColor(R.color.btn_blue);
        goldColor = getContext().getResources().getColor(R.color.vip_qr_color);

        // Hides the host's main bottom bar while this screen is shown.
        setMainBottomBarVisible(false);

        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent walletEvent) {
        dismissProgress();
        // Status codes 1000 to 1999 count as success; only the first offer with the matching id is
        // updated, and only its row is redrawn.
        if (walletEvent.getResponse() != null && (walletEvent.getResponse().getStatus().getCode() >= 1000 && walletEvent.getResponse().getStatus().getCode() <= 1999)) {
            AppState.setSessionActive(true);
            for (OfferDetailItem offerDetailItem : offers) {
                if (offerDetailItem.getId().equals(walletEvent.getProductid())) {
                    offerDetailItem.setInWallet(true);
                    // Reads the favourite count that updateWalletState already changed locally
                    // before sending the request.
                    offerDetailItem.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId())));
                    offersAdapter.notifyItemChanged(offers.indexOf(offerDetailItem));
                    break;
                }
            }
        } else if (walletEvent.getResponse() != null && walletEvent.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment mDialog = new SimpleDialogFragment();
            mDialog.setDialogType(1);
            mDialog.setTitle(getString(R.string.general_oops));
            mDialog.setMessage(getString(R.string.card_error_4064));
            mDialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            mDialog.show(getFragmentManager(), "");
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Shows the location name in both the large and the small title.
        if (location != null) {
            tvBigIcon.setText(location.getName());
            tvSmallIcon.setText(location.getName());

            if (location.getImageFeatured() != null) {
                // Uses the featured image when present, with background_2 as the placeholder.
                Utils.loadImage(location.getImageFeatured(), llBackGround, R.drawable.background_2);
            } else {
                // Reload background image to recover destroyed fragment
                ApiClient.getInstance(getContext()).fetchStorePopularLocation(location.getId() + "");
            }
        }
    }

    @Override
    public void onStart() {
        // Every start shows loading, fetches the brands when a location is set, fetches offers at
        // the current pageNumber and sets up the filter again.
        super.onStart();
        showLoading();
        if (location != null) {
            ApiClient.getInstance(getContext()).fetchBrandListByDistrict(location.getId() + "");
        }
        fetchOffers(pageNumber, "");
        setupFilter();
    }

    /**
     * Compares sortType with the localized filter labels and turns a match into the API constant;
     * a value that matches none, such as the default "RECOMMENDED", is sent unchanged. For
     * example, the localized latest label becomes "LASTEST".
     */
    public final void fetchOffers(int pageNumber, String keyword) {
        showLoading();
        String useSortType = this.sortType;
        if (useSortType != null && !useSortType.equals("")) {
            if (this.sortType.equalsIgnoreCase(getString(R.string.filter_type_recommended))) {
                useSortType = "RECOMMENDED";
            } else if (this.sortType.equalsIgnoreCase(getString(R.string.filter_type_latest))) {
                useSortType = "LASTEST";
            } else if (this.sortType.equalsIgnoreCase(getString(R.string.filter_type_popular))) {
                useSortType = "POPULAR";
            }
        }

        // Sends the keyword, page, sort, tag ids, ids derived from the current offers by
        // Utils.getRecommendedOfferIds, and the location id as text.
        ApiClient.getInstance(fragmentContext).fetchOffersPagedFiltered(keyword, pageNumber, "0", useSortType, null, selectedTagIds, Utils.getRecommendedOfferIds(offers), location.getId() + "");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent wltEvent) {
        dismissProgress();
        // Same flow as adding: success marks the first offer with the matching id as out of the
        // wallet and redraws its row, and any other result shows a toast.
        if (wltEvent.getResponse() != null && (wltEvent.getResponse().getStatus().getCode() >= 1000 && wltEvent.getResponse().getStatus().getCode() <= 1999)) {
            AppState.setSessionActive(true);
            for (OfferDetailItem offerDetailItem : offers) {
                if (offerDetailItem.getId().equals(wltEvent.getProductid())) {
                    offerDetailItem.setInWallet(false);
                    offerDetailItem.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offerDetailItem.getId())));
                    offersAdapter.notifyItemChanged(offers.indexOf(offerDetailItem));
                    break;
                }
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent brandEvent) {

        dismissProgress();

        if (brandEvent.isSuccess()) {

            // The full list is cached so that offer taps can find their brand later.
            Hawk.put("DISTRICT_BRAND_LIST", brandEvent.getResponse().getData());

            // An empty response leaves the adapter with the brands it already shows.
            if (brandEvent.getResponse().getData().size() > 0) {
                brandAdapter.replaceBrands(brandEvent.getResponse().getData());
            }

        } else {
            showGeneralDialog(getString(R.string.general_oops), brandEvent.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferListEvent event) {
        // The loading flag is cleared whatever the outcome, so a failed page lets the next scroll
        // try again; hasNextPage changes only on success.
        hideLoading();
        isLoading = false;
        if (event.isSuccess()) {
            hasNextPage = event.isHasNextPage();
            appendOffers(event.getResponse().getData().getOffers());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StorePopularLocationResponseEvent plEvent) {
        // Only non-home responses of type 2 with at least one entry are used, and the first entry
        // becomes the current location.
        if (!plEvent.isHome() && plEvent.getType() == 2 && plEvent.getResponse().getData().size() > 0) {
            this.location = plEvent.getResponse().getData().get(0);
            Utils.loadImage(plEvent.getResponse().getData().get(0).getImageFeatured(), llBackGround, R.drawable.background_2);
        }
    }

    @OnClick
    public void onViewClicked(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.rlBack:
                // Back pops this screen and, when it was opened from the all-locations list, shows
                // a new instance of that list.
                if (cameFromAllLocations) {
                    getFragmentManager().popBackStack();
                    showFragment(new ExploreAllLocationsFragment(), getId());
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.rlShare:
                // Shares the brand's HTML path as text.
                if (brand != null)
                    Utils.shareText(fragmentContext, brand.getHtmlPath() + "");
                break;
            case R.id.rlLocation:
                // The flag is set before the store locator starts, and the locator receives the
                // location's name.
                AppState.isStoreLocatorFromPromo = true;
                Intent intent = new Intent(getContext(), StoreLoatorActivity.class);
                intent.putExtra("locationName", location.getName());
                startActivity(intent);

                break;
            case R.id.tvBigIcon:
                if (cameFromAllLocations) {
                    ExploreAllLocationsFragment fragment = new ExploreAllLocationsFragment();
                    // The new all-locations fragment receives this fragment in its fragment field.
                    fragment.fragment = this;
                    showFragment(fragment, getId());
                } else {
                    ExploreAllLocationsFragment fragment = new ExploreAllLocationsFragment();
                    fragment.fragment = this;
                    showFragment(fragment, getId());
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(CloseExploreEvent closeExploreEvent) {
        // Closes this screen by popping the back stack.
        getFragmentManager().popBackStack();
    }


    /**
     * Hides progress in the way the host activity supports; for any other host nothing happens.
     */
    public void dismissProgress() {
        if (getActivity() instanceof FriendsOfViewAllActivity)
            ((FriendsOfViewAllActivity) getActivity()).hideProgress();
        else if (getActivity() instanceof MainActivity)
            hideLoading();
    }

    /**
     * Changes the local wallet ids and favourite count before the request is sent; the Add or
     * Remove event handler later applies the server result. A user who is not logged in is sent to
     * the login screen and nothing changes.
     */
    private void updateWalletState(boolean likeStatus, OfferDetailItem offerObject) {
        if (getActivity() instanceof FriendsOfViewAllActivity) {
            ((FriendsOfViewAllActivity) getActivity()).showLoading();
        }
        if (AppState.isLoggedIn) {
            if (likeStatus) {
                AppState.walletOfferIds.add(Integer.valueOf(offerObject.getId()));
                Utils.updateFavouriteCount(Integer.valueOf(offerObject.getId()), true);
                ApiClient.getInstance(getContext()).addOffer(offerObject.getId(), offerObject.getTitle());
            } else {
                // Integer.valueOf makes remove use the object overload, so the id is removed as a
                // value and not used as a list index.
                AppState.walletOfferIds.remove(Integer.valueOf(offerObject.getId()));
                Utils.updateFavouriteCount(Integer.valueOf(offerObject.getId()), false);
                ApiClient.getInstance(getContext()).removeWalletOffer(offerObject.getId());
            }
        } else {
            startActivity(new Intent(fragmentContext, SimplifiedLoginActivity.class));
        }
    }

    /**
     * Tab 0 puts the grid and brand adapter on the shared list, and tab 1 the linear manager and
     * offers adapter; any other value changes nothing. This method shows the filter but never
     * hides it.
     */
    public void showTabContent(int tab) {
        switch (tab) {
            case 0: {
                rvBrandNormal.setLayoutManager(gridLayoutManager);
                rvBrandNormal.setAdapter(brandAdapter);
                break;
            }
            case 1: {
                // The filter is shown only while isCollapsed is false, the same state in which
                // showCollapsedStyle shows it.
                if (!isCollapsed && selectedTab == 1)
                    rlFilter.setVisibility(View.VISIBLE);
                rvBrandNormal.setLayoutManager(linearLayoutManager);
                rvBrandNormal.setAdapter(offersAdapter);
                break;
            }
        }
    }

    public final void setupTabs() {
        // Tabs are removed first so that a reload does not duplicate them; the add order fixes
        // index 0 for merchants and index 1 for offers.
        tlLayout.removeAllTabs();
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(this.getString(R.string.dratetecPromotion_label_merchants));
        tabTitles.add(this.getString(R.string.dratetecPromotion_label_offers));

        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tlLayout.newTab();
            tab.setText(tabTitles.get(i));
            tlLayout.addTab(tab);
        }

        tlLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSelectedTab(ExploreLocationFragment.this, tab.getPosition());
                showTabContent(getSelectedTab(ExploreLocationFragment.this));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Bolding runs after the tabs exist, because it walks their views.
        boldTabTitles(tlLayout);
    }

    /**
     * Walks the TabLayout's first child as the tab strip, then each tab view's children, and bolds
     * every AppCompatTextView it finds; each tab child is cast to ViewGroup.
     */
    public final void boldTabTitles(TabLayout tabLayout) {
        View tabStripView = tabLayout.getChildAt(0);
        if (tabStripView instanceof ViewGroup) {
            ViewGroup tabStripViewGroup = (ViewGroup) tabStripView;
            int tabCount = tabStripViewGroup.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View childViewAt = tabStripViewGroup.getChildAt(i);
                ViewGroup tabViewGroup = (ViewGroup) tabStripViewGroup.getChildAt(i);
                int appearanceChildCount = tabViewGroup.getChildCount();
                for (int childAt = 0; childAt < appearanceChildCount; childAt++) {

                    View tabViewChild = tabViewGroup.getChildAt(childAt);
                    if (tabViewChild instanceof AppCompatTextView) {
                        TextView tabTextView = (TextView) tabViewChild;
                        tabTextView.setTypeface(tabTextView.getTypeface(), Typeface.BOLD);
                    }
                }
                tabLayout.requestLayout();
            }
        }
    }

    public final void openBrandDetail(EarnAndRedeemGridViewItem storeGridItem, BrandListItem brandItem) {
        BrandItemDetailFragment mFragment = new BrandItemDetailFragment();
        mFragment.gridItem = storeGridItem;
        mFragment.brandItem = brandItem;
        // Opens in this fragment's container with a back-stack entry, so back returns here.
        replaceFragmentWithBackStack(mFragment, getId());
    }

    /**
     * Open offer detail for NEW version 2
     *
     * @param d - offer and brand data needed.
     */
    public void openOfferDetail(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent d, ArrayList<OfferDetailItem> offersArray) {
        CardFragment cardDetailFragmentV2 = new CardFragment();
        cardDetailFragmentV2.showToolbar = true;
        cardDetailFragmentV2.selectedBrand = d.getmOfferDetailItem().getBrand().get(0);
        // The clicked item is taken from offersArray by the event's position, so that list must be
        // the one the adapter shows.
        cardDetailFragmentV2.setCardData(new CardDataObject(R.mipmap.ic_launcher, offersArray.get(d.getPosition())), 7);
        replaceFragmentWithBackStack(cardDetailFragmentV2, getId());
    }

    /**
     * Page 1 scrolls to the top and replaces the list reference, a higher page appends, and a page
     * below 1 only refreshes the adapter with the current list.
     */
    public void appendOffers(ArrayList<OfferDetailItem> newOffers) {
        if (pageNumber == 1) {
            nvMain.scrollTo(0, 0);
            this.offers = newOffers;
        } else if (pageNumber > 1) {
            this.offers.addAll(newOffers);
        }
        offersAdapter.updateOffers(this.offers, fragmentContext);
    }

    /**
     * Applied when the flag turns false: shows the small title, clears the button backgrounds,
     * shows the filter on the offers tab and tints the icons with the user's colour.
     */
    public void showCollapsedStyle() {
        tvSmallIcon.setVisibility(View.VISIBLE);
        rlBack.setBackground(fragmentContext.getDrawable(R.color.transparent));
        rlLocation.setBackground(fragmentContext.getDrawable(R.color.transparent));
        if (selectedTab == 1)
            rlFilter.setVisibility(View.VISIBLE);
        innerFilter.setImageResource(AppState.isVip ? R.drawable.filter_gold : R.drawable.filter_blue);
        backBtn.setColorFilter(AppState.isVip ? goldColor : blueColor);
        ivLocation.setColorFilter(AppState.isVip ? goldColor : blueColor);
        tvSmallIcon.setTextColor(AppState.isVip ? goldColor : blueColor);
    }

    /**
     * Applied when the flag turns true: hides the small title and the filter, puts grey
     * backgrounds behind the buttons and turns the icons white.
     */
    public void showExpandedStyle() {
        tvSmallIcon.setVisibility(View.GONE);
        rlBack.setBackground(fragmentContext.getDrawable(R.drawable.grey_background));
        rlLocation.setBackground(fragmentContext.getDrawable(R.drawable.grey_background));
        rlFilter.setVisibility(View.GONE);
        backBtn.setColorFilter(Color.WHITE);
        ivLocation.setColorFilter(Color.WHITE);
    }

    /**
     * These static accessors read and write fields of the given instance and are used by the
     * listeners above.
     */
    public static boolean getHasNextPage(ExploreLocationFragment instance) {
        return instance.hasNextPage;
    }

    public static boolean isLoading(ExploreLocationFragment instance) {
        return instance.isLoading;
    }

    public static int getPageNumber(ExploreLocationFragment instance) {
        return instance.pageNumber;
    }

    public static boolean setLoading(ExploreLocationFragment instance, boolean isLoading) {
        return instance.isLoading = isLoading;
    }

    /**
     * Post-increment returns the old value; for example, page 1 returns 1 and leaves the field at
     * 2.
     */
    public static int incrementPageNumber(ExploreLocationFragment instance) {
        return instance.pageNumber++;
    }

    public static void fetchOffersOf(ExploreLocationFragment instance, int pageNumber, String keyword) {
        instance.fetchOffers(pageNumber, keyword);
    }

    public static int getSelectedTab(ExploreLocationFragment instance) {
        return instance.selectedTab;
    }

    public static int setSelectedTab(ExploreLocationFragment instance, int selectedTab) {
        return instance.selectedTab = selectedTab;
    }

    public static String setSortType(ExploreLocationFragment instance, String sortType) {
        return instance.sortType = sortType;
    }
    public static int setPageNumber(ExploreLocationFragment instance, int pageNumber) {
        return instance.pageNumber = pageNumber;
    }

    public static void openBrandDetail(ExploreLocationFragment instance, EarnAndRedeemGridViewItem gridItem, BrandListItem brandItem) {
        instance.openBrandDetail(gridItem, brandItem);
    }

    public static BrandFilterFragment getFilterFragment(ExploreLocationFragment instance) {
        return instance.filterFragment;
    }
}
