/*
 * Runs the offers tab: a collapsing app bar whose title bar switches between transparent and
 * opaque, an auto-scrolling carousel of featured offers, and one horizontal strip that shows
 * either merchants near the user or popular locations. Lifecycle callbacks and EventBus
 * subscribers start requests through ApiClient, and the response events update AppState and the
 * views. The shared counter pendingRequests goes up before each request and down in each response
 * handler. When it reaches zero or below, the host MainActivity is told to hide its loading
 * indicator. Most work happens only while the host shows tab index 3, and tab selection from
 * OfferTabSelectEvent is posted to a Handler, with a longer delay only the first time.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.EarnAndRedeemOfferSearch;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreAllLocationsFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreLocationFragment;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.LocationListAdapter;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.MerchantsListAdapter;
import com.telvovex.moneyback.fragment.offerRedesign.Manager.CustomLinerLayoutManger;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.StoreMerchantsNearYou;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.ASWDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.DistrictNearYouEvent;
import com.telvovex.moneyback.rest.event.Offer.OfferTabSelectEvent;
import com.telvovex.moneyback.rest.event.OfferScrollToTopEvent;
import com.telvovex.moneyback.rest.event.OnOfferPageResumeEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.StoreMerchantsNearYouResponseEvent;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.Page4SelectedEvent;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;
import com.telvovex.moneyback.view.CustomTextView;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.earn.offer.listener.OfferClickListener;
import app.ui.adapter.OfferListAdapter3;
import app.ui.home.listener.MerchantListener;
import app.ui.home.listener.PopularLocationListener;
import app.util2.Utils;
import app.util2.ThrottleGate;
import app.util2.AnalyticsEvents;
import app.util2.LocationPermissions;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both listener interfaces so that the strip adapters, which receive this fragment, can
 * call back into onLocationClick, onLocationViewAll, onViewAll and onMerchantClick.
 */
public class EarnAndRedeemOfferFragment extends EarnAndRedeemOfferAbstractFragment implements PopularLocationListener, MerchantListener {

    public final String TAG = this.getClass().getSimpleName();
    /**
     * Backs the carousel adapter. setupFeatureCarousel points it at the cached wallet offer data
     * when AppState has some, and updateOffers refills it in place.
     */
    public ArrayList<OfferDetailItem> featureOffers;
    public OfferListAdapter3 featureOfferAdapter;

    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.rvFeature)
    public RecyclerView rvFeature;
    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;
    @BindView(R.id.rlPopularLocationRoot)
    public RelativeLayout rlPopularLocationRoot;
    @BindView(R.id.tvNumOfOffers)
    public TextView tvNumOfOffers;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llViewAll)
    public LinearLayout llViewAll;
    @BindView(R.id.tvViewAll)
    public TextView tvViewAll;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.ivNext)
    public ImageView ivNext;
    @BindView(R.id.scLocationGps)
    public SwitchCompat scLocationGps;
    @BindView(R.id.cvMoreLocation)
    public CardView cvMoreLocation;
    @BindView(R.id.userToolbar)
    public Toolbar userToolbar;
    @BindView(R.id.ivSearch)
    public ImageView ivSearch;
    @BindView(R.id.rl_topbar)
    public RelativeLayout rl_topbar;
    @BindView(R.id.tvLeftTitle)
    public TextView tvLeftTitle;
    @BindView(R.id.ctvTitle)
    public CustomTextView ctvTitle;
    @BindView(R.id.ivBackground)
    public ImageView ivBackground;

    /**
     * Starts false, so the first offset callback that lands in the expanded branch switches to the
     * transparent title bar. The collapsed branch acts only after that has happened.
     */
    public boolean appBarExpanded;
    public String sortOrder = "Recommended";

    /**
     * Milliseconds between carousel steps. It is also the wait before the first step after setup.
     */
    public final int autoScrollDelay = 5000;
    /**
     * Every carousel step is posted here, so onPause's removeCallbacksAndMessages(null) stops
     * auto-scrolling completely.
     */
    public final Handler scrollHandler = new Handler();
    /**
     * Carousel index that the next automatic step moves from. Both the auto-scroll task and
     * OfferScrollListener.onScrolled write it, so a manual swipe changes where the next automatic
     * step lands.
     */
    public int currentPosition = 0;

    public ArrayList<TagList> tagList;

    public ArrayList<String> tabTitles;
    public Runnable autoScrollTask;

    public View rootView;
    /**
     * Static, so every instance shares one reference. Each first inflation in onCreateView
     * overwrites it with that view's tlLayout.
     */
    public static TabLayout tabLayout;
    /**
     * Counts requests still waiting for a response event. onResume resets it to 0, and each
     * handler treats any value of 0 or below as idle.
     */
    public int pendingRequests = 0;
    /**
     * Set when onPause detaches the tab listener. onResume reattaches the listener only while this
     * is true.
     */
    public boolean tabPaused;
    /**
     * Only the first Page4SelectedEvent leaves initialSelectPending untouched. Every later one
     * clears it.
     */
    public boolean firstLoad = true;
    public boolean initialSelectPending = true; // one-shot flag for the delayed initial tab selection
    /**
     * Network location listener that is still waiting for its first fix. While it is non-null, the
     * increment made by requestLocationOffers has no request behind it yet, and
     * releaseLocationListener gives that increment back.
     */
    private LocationListener pendingLocationListener;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final TagListResponseEvent event) {
        // Decrements before checking success, so a failed category request still releases the
        // loading indicator. A successful response caches the tags and rebuilds the filter from
        // them.
        pendingRequests--;
        if (pendingRequests <= 0) notifyMainActivityReady();
        if (event.isSuccess() && event.getResponse() != null) {
            AppState.setTagList(event.getResponse());
            initFilter();
        } else {
            showGeneralDialog("", event.getMessage());
        }

    }

    /**
     * The view is inflated only once. Later calls return the same rootView, so ButterKnife
     * binding, the context capture and the tabLayout assignment all happen just on the first call.
     * Most other methods use context, so none of them may run before this.
     */
    @Override
    public @Nullable
    View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_offer_main, container, false);
            context = getContext();
            ButterKnife.bind(this, rootView);
            tabLayout = tlLayout;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is deliberately kept, so the next onCreateView hands back the same view tree.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Released before super so that the location manager stops calling a destroyed fragment
        // and the pending count is balanced.
        releaseLocationListener();
        super.onDestroy();
    }

    /**
     * Does nothing when no listener is pending. For example, if requestLocationOffers raised the
     * count from 0 to 1 and no fix ever arrived, this drops the count back to 0 and calls
     * notifyMainActivityReady.
     */
    private void releaseLocationListener() {
        if (pendingLocationListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(pendingLocationListener);
            pendingLocationListener = null;
            pendingRequests--;
            if (pendingRequests <= 0) notifyMainActivityReady();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Drops every queued auto-scroll step. The next setupFeatureCarousel posts a fresh one.
        scrollHandler.removeCallbacksAndMessages(null);
        // Detaches the tab listener so that tab changes made while paused do not reach it.
        // tabPaused tells onResume to attach it again.
        tabLayout.setOnTabSelectedListener(null);
        this.tabPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests still in flight from before this reset later take the counter below zero. The
        // <= 0 checks still count that as idle.
        this.pendingRequests = 0;

        DebugLog.logError(TAG, "onResume :" + getHostTabIndex());

        // Skips all setup unless the host shows tab index 3. The event handlers use the same test.
        if (getHostTabIndex() != 3)
            return;

        setMainBottomBarVisible(true);

        applyTabColors();
        // Rebuilds the carousel and its adapter on every resume. This also posts a new auto-scroll
        // task after onPause cleared the handler.
        setupFeatureCarousel();

        initFilter();
        fbButton.setVisibility(View.GONE);

        // Categories are fetched only when AppState has none. The increment is matched by the
        // decrement in the TagListResponseEvent handler.
        if (AppState.getTagList() == null) {
            showLoading();
            pendingRequests++;
            ApiClient.getInstance(context).fetchOfferCategories();
        }

        if (this.tabPaused) {
            this.tabPaused = false;
            this.setTabListener();
        }

        refreshOffers();
    }

    @Override
    public void onStart() {
        super.onStart();

        // When cardOpened is set, this start skips all setup and only clears the flag, so one set
        // of the flag suppresses exactly one onStart.
        if (!this.cardOpened) {
            DebugLog.logError(TAG, "onStart11");

            setupAppBarListener();

            // When the app was opened from a push, the carousel is not built here. It is built in
            // onResume instead.
            if (!AppState.isOpenedFromPush) {
                setupFeatureCarousel();
            }

            // Builds the filter either from the cached tags now, or from the response handler once
            // the fetch returns.
            if (AppState.getTagList() == null) {
                showLoading();
                pendingRequests++;
                ApiClient.getInstance(context).fetchOfferCategories();
            } else {
                initFilter();
            }

            applyTabColors();

            initOfferList();
        } else
            this.cardOpened = false;
    }

    @OnClick(R.id.ivFilter)
    @Override
    public void onViewClicked() {

        // The filter opens only when ThrottleGate.isTooSoon() returns false. onMerchantClick uses
        // the same test.
        if (!ThrottleGate.isTooSoon()) {
            if (brandFilterFragment.sortModels == null || brandFilterFragment.sortModels.size() < 1) {
                brandFilterFragment.sortModels = buildSortOptions();
            }
            // Rebuilt from the current sortType and filterTagIds on every open, so the filter
            // always shows the current selection.
            brandFilterFragment.sortModels = Utils.getTagSortModelsWithSelection(context, sortType, filterTagIds);
            // As in the base class: MainActivity's back pops the tab's stack, so the filter pops its own.
            brandFilterFragment.launchedFromSearch = true;

            // getView() must be non-null here. The filter goes into fl_detail when this view
            // contains one, and otherwise replaces this fragment's own container.
            if (getView().findViewById(R.id.fl_detail) != null) {
                replaceFragment(brandFilterFragment, R.id.fl_detail);
            } else {
                replaceFragment(brandFilterFragment, getId());
            }
        }
    }

    @OnClick(R.id.ivSearch)
    public void search() {
        AppState.offerSearchKeyword = "";
        startActivity(new Intent(getActivity(), EarnAndRedeemOfferSearch.class));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ASWDetailListResponseEvent event) {
        // Decrements before the tab check, so responses that arrive while another tab is showing
        // still balance the counter. A successful response is cached in AppState and then fed to
        // the carousel.
        pendingRequests--;
        if (pendingRequests <= 0) notifyMainActivityReady();
        if (getHostTabIndex() != 3)
            return;

        if (event.isSuccess() && event.getResponse() != null) {
            AppState.setWalletOfferResponse(event.getResponse());

            updateOffers(event.getResponse());
        } else {
            showGeneralDialog("", event.getMessage());

        }

    }

    @Override
    public void onLocationClick(StorePopularLocation location) {

        Bundle params = new Bundle();
        params.putString("eventCategory", "Interaction");
        params.putString("eventAction", "ClickLocationIconEvent");
        // Spaces become underscores in the analytics labels. For example, "Central Area" is logged
        // as "Central_Area".
        params.putString("eventLabel", location.getName().replace(" ", "_"));
        params.putString("location_list", location.getName().replace(" ", "_"));
        params.putString(AnalyticsEvents.creativeSlotKey, "offers");
        AnalyticsEvents.logEvent(getActivity(), "ClickLocationIconEvent", params);

        // Opens the chosen location in place of this fragment's container.
        ExploreLocationFragment fragment = new ExploreLocationFragment();
        fragment.location = location;
        replaceFragment(fragment, getId());
    }

    @Override
    public void onLocationViewAll() {
        showFragment(new ExploreAllLocationsFragment(), getId());
    }

    @Override
    public void onViewAll() {
        // get the current location
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Tries the GPS provider's last fix first, then
        // LocationPermissions.getBestLastKnownLocation. With neither, the method returns without
        // showing loading or changing the counter.
        Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        DebugLog.logError(TAG, "location1:" + lastLocation);
        if (lastLocation == null) {
            lastLocation = LocationPermissions.getBestLastKnownLocation(locationManager);
        }

        if (lastLocation != null) {
            DebugLog.logError(TAG, "location2:" + lastLocation);

            showLoading();
            pendingRequests++;

            // Coordinates are sent as decimal strings, so 22.3 becomes "22.3". The
            // DistrictNearYouEvent handler opens the first district returned.
            ApiClient.getInstance(context).fetchDistrictNearYou(String.valueOf(lastLocation.getLatitude()),
                    String.valueOf(lastLocation.getLongitude()));
        }
    }

    @Override
    public void onMerchantClick(StoreMerchantsNearYou item) {

        // Repeated taps within the throttle window are ignored, using the same gate as the filter
        // button.
        if (!ThrottleGate.isTooSoon()) {
            Bundle params = new Bundle();
            params.putString("eventCategory", "Interaction");
            params.putString("eventAction", "ClickMerchantIconEvent");
            params.putString("eventLabel", item.getName());
            params.putString("merchant", item.getName());
            params.putString(AnalyticsEvents.creativeSlotKey, "offers");
            AnalyticsEvents.logEvent(getActivity(), "ClickMerchantIconEvent", params);

            BrandItemDetailFragment fragment = new BrandItemDetailFragment();
            // Brands come from MainActivity, falling back to Hawk "BRAND_LIST". With
            // neither, nothing opens. With no id match, the fragment opens with brandItem
            // unset.
            ArrayList<BrandListItem> brandList = ((MainActivity) getActivity()).brandList;
            // Assumes the host activity is MainActivity, since the cast fails otherwise.
            if (brandList == null)
                brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");

            if (brandList != null) {
                for (BrandListItem brandListItem : brandList) {
                    // The first brand with a matching id is used.
                    if (item.getId() == brandListItem.getId()) {
                        fragment.brandItem = brandListItem;
                        break;
                    }
                }
                replaceFragment(fragment, getId());
            }
        }
    }

    public void updateOffers(OfferDetailListResponse offerDetails) {

        // A null response leaves the carousel unchanged. getData() must return a list, because
        // addAll rejects null. featureOffers and featureOfferAdapter must already exist, which
        // means setupFeatureCarousel has to run first.
        if (offerDetails == null)
            return;

        // featureOffers is refilled in place, and the same list instance is handed to the adapter.
        featureOffers.clear();
        featureOffers.addAll(offerDetails.getData());

        featureOfferAdapter.setOffers(featureOffers);
    }

    /**
     * Counts one request before choosing a source. Within this class every caller has already
     * checked both location permission and GPS, so the location branch is the one taken from them.
     * The GPS fix read here is only logged.
     */
    public void requestLocationOffers() {
        showLoading();
        pendingRequests++;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        DebugLog.logError(TAG, "location1:" + gpsLocation);
        if (!LocationPermissions.hasLocationPermission(context)
                && !LocationPermissions.isGpsEnabled(context)) {
            requestRandomOffers();
        } else {
            // Uses the cached AppState.backgroundLocation when there is one. Otherwise a listener
            // waits for a network fix, and any listener left from an earlier call is released
            // first, so only one is ever registered and its count is returned.
            if (AppState.backgroundLocation == null) {
                releaseLocationListener();
                pendingLocationListener = new LocationListener() {

                    @Override
                    public void onLocationChanged(Location location) {
                        // The first fix is cached, sent with the brand request, and then the
                        // listener unregisters itself, so only one fix is used. pendingRequests is
                        // not touched here, so the earlier increment now waits for a response
                        // handler to decrement it.
                        AppState.backgroundLocation = location;
                        ApiClient.getInstance(context).fetchBrandNearYou(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), false);
                        locationManager.removeUpdates(this);
                        pendingLocationListener = null;
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }
                };
                // Asks for updates at most every 5000 ms and after at least 10 metres of movement.
                // Only the first update matters, because the listener removes itself.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, pendingLocationListener);
            } else {
                ApiClient.getInstance(context).fetchBrandNearYou(String.valueOf(AppState.backgroundLocation.getLatitude()), String.valueOf(AppState.backgroundLocation.getLongitude()), false);
            }
        }
    }

    /**
     * Counts one request and asks for popular locations with the "RANDOM" argument. This is the
     * fallback whenever location permission or GPS is unavailable.
     */
    public void requestRandomOffers() {
        showLoading();
        pendingRequests++;
        ApiClient.getInstance(context).fetchPopularLocation("RANDOM", false);
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    public final void notifyMainActivityReady() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLoadingIfIdle();
        }
    }

    /**
     * Puts the shared strip into merchant mode. showPopularLocations uses the same views, so each
     * method resets what the other changes: the view-all handler, the arrow and switch visibility,
     * and the card listener. A new adapter and layout manager are built on every call.
     */
    public final void showMerchantsNearYou(ArrayList<StoreMerchantsNearYou> array) {
        rlPopularLocationRoot.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.dratetecPromotion_title_merchantsNearYou));
        tvViewAll.setText(getString(R.string.earn_and_redeem_title_viewmore));

        llViewAll.setOnClickListener(v -> onViewAllMerchantsClick(v));

        MerchantsListAdapter adapter = new MerchantsListAdapter(context, array, this, this.getId());
        rvMainContent.setAdapter(adapter);
        rvMainContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tvLocation.setText(getString(R.string.dratetecPromotion_label_merchantsNearYou));
        ivNext.setVisibility(View.VISIBLE);
        scLocationGps.setVisibility(View.GONE);
        cvMoreLocation.setOnClickListener(v -> onMoreLocationsClick(v));
    }

    public final void showPopularLocations(ArrayList<StorePopularLocation> data) {
        rlPopularLocationRoot.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.dratetecPromotion_title_exploreLocation));
        tvViewAll.setText(getString(R.string.earn_and_redeem_title_viewmore));

        llViewAll.setOnClickListener(v -> onViewAllLocationsClick(v));
        cvMoreLocation.setOnClickListener(null);

        LocationListAdapter adapter = new LocationListAdapter(context, data, this,
                9, this.getId());
        rvMainContent.setAdapter(adapter);
        rvMainContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tvLocation.setText(getString(R.string.dratetecPromotion_label_exploreLocation));
        ivNext.setVisibility(View.GONE);
        scLocationGps.setVisibility(View.VISIBLE);
        scLocationGps.setChecked(false);
        scLocationGps.setOnClickListener(v -> onGpsSwitchClick(v));
    }

    /**
     * Starts from an empty list and swaps in the cached wallet offers when AppState has them. A
     * brand item opens brand detail for its first brand. Any other item logs analytics and opens
     * the card view with the whole list. Both paths need at least one brand on the item.
     */
    public final void setupFeatureCarousel() {
        featureOffers = new ArrayList<>();
        if (AppState.getWalletOfferResponse() != null) {
            featureOffers = AppState.getWalletOfferResponse().getData();
        }

        final SnapHelper snapHelper = new LinearSnapHelper();

        featureOfferAdapter = new OfferListAdapter3(context, featureOffers);
        featureOfferAdapter.setListener(new OfferClickListener() {
            @Override
            public void onOfferClick(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event) {
                if (event.isBrand()) {
                    BrandItemDetailFragment fragment = new BrandItemDetailFragment();
                    fragment.brandItem = event.getmOfferDetailItem().getBrand().get(0);
                    replaceFragment(fragment, getId());
                } else {
                    String brandName = event.getmOfferDetailItem().getBrand().get(0).getName();
                    String offerContentName = event.getmOfferDetailItem().getTitle();
                    String htmlContentUrl = event.getmOfferDetailItem().getHtmlPath();
                    String offerTitle = event.getmOfferDetailItem().getTitle();
                    String offerID = event.getmOfferDetailItem().getId();
                    String category = event.getmOfferDetailItem().getOfferCategory().getTitle();

                    //analytics event for a clicked featured offer
                    AnalyticsEvents.logClickFeaturedOffers(EarnAndRedeemOfferFragment.this.getActivity(), brandName, offerContentName,
                            htmlContentUrl, offerTitle, offerID, category);
                    //analytics event end

                    openCardActivity(event, featureOffers);
                }


            }
        });
        LinearLayoutManager lm = new CustomLinerLayoutManger(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFeature.setLayoutManager(lm);
        rvFeature.setAdapter(featureOfferAdapter);

        // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has a fling listener. Because rootView is reused, later calls to this method hit
        // that case, so the first snap helper stays attached.
        try {
            snapHelper.attachToRecyclerView(rvFeature);
        } catch (Exception e) {
        }

        currentPosition = 0;

        // With 3 items the steps go 0 to 1 and 1 to 2, both smooth. At 2 the index becomes 3,
        // which is not below the count, so it resets to 0 and jumps back without animation. With 0
        // items the index goes to 1, fails the bounds check, resets to 0, and the task keeps
        // rescheduling itself.
        autoScrollTask = new Runnable() {
            boolean forward = true;

            public void run() {
                // scroll
                if (currentPosition == featureOfferAdapter.getItemCount() - 1) {
                    forward = false;
                } else if (currentPosition == 0) {
                    forward = true;
                }

                if (forward) {
                    currentPosition++;
                } else {
                    currentPosition++;
                }
                if (currentPosition < featureOfferAdapter.getItemCount()) {
                    rvFeature.smoothScrollToPosition(currentPosition);
                } else {
                    currentPosition = 0;
                    rvFeature.scrollToPosition(currentPosition);
                }

                // run again
                scrollHandler.removeCallbacks(autoScrollTask);
                scrollHandler.postDelayed(autoScrollTask, autoScrollDelay);
            }
        };

        // The listener lets manual scrolling move currentPosition, so the automatic cycle
        // continues from what the user last saw.
        rvFeature.addOnScrollListener(new OfferScrollListener(lm, currentPosition, autoScrollTask));

        scrollHandler.postDelayed(autoScrollTask, autoScrollDelay);
    }

    /**
     * An inner class, so it writes the fragment's currentPosition directly.
     */
    public class OfferScrollListener extends RecyclerView.OnScrollListener {
        public LinearLayoutManager lm;
        public Runnable task;

        public OfferScrollListener(LinearLayoutManager aLayoutManger, int aPosition, Runnable aTask) {
            lm = aLayoutManger;
            task = aTask;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int aDx, int aDy) {
            super.onScrolled(recyclerView, aDx, aDy);

            // Returns -1 when nothing is visible, and the previous value is then kept. If items 2
            // and 3 are visible, currentPosition becomes 2, and the next automatic step goes to 3.
            if (lm.findLastVisibleItemPosition() != -1) {
                currentPosition = lm.findLastVisibleItemPosition() - 1;
            }
        }
    }

    /**
     * These four helpers connect view clicks to the listener methods. Merchant view-all looks up
     * the nearest district, the more-locations card and location view-all open the all-locations
     * list, and the GPS switch opens the system location settings.
     */
    private void onViewAllMerchantsClick(View v) {
        onViewAll();
    }

    private void onMoreLocationsClick(View v) {
        onRetry();
    }

    private void onViewAllLocationsClick(View v) {
        onLocationViewAll();
    }

    private void onGpsSwitchClick(View v) {
        onLocationRetry();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final OfferTabSelectEvent event) {
        // Offers are cleared straight away. The tab change itself runs later on a Handler.
        clearOffers();
        // Only the first selection is delayed; subsequent events apply immediately.
        Runnable applyTask = () -> {
            try {
                boolean selected = false;
                // Each known value matches either its fixed server string or the OfferTab
                // constant's toString.
                if (event.getTab_select().equals("EARN_POINTS")
                        || event.getTab_select().equals(OfferTab.EarnPoint.toString())) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (tabLayout.getTabAt(i).getTag() == OfferTab.EarnPoint) {
                            tabLayout.getTabAt(i).select();
                            selected = true;
                            break;
                        }
                    }
                } else if (event.getTab_select().equals("ENJOY_OFFER")
                        || event.getTab_select().equals(OfferTab.EnjoyOffer.toString())) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (tabLayout.getTabAt(i).getTag() == OfferTab.EnjoyOffer) {
                            tabLayout.getTabAt(i).select();
                            selected = true;
                            break;
                        }
                    }
                } else if (event.getTab_select().equals("Vip")
                        || event.getTab_select().equals(OfferTab.VIP.toString())) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (tabLayout.getTabAt(i).getTag() == OfferTab.VIP) {
                            tabLayout.getTabAt(i).select();
                            selected = true;
                            break;
                        }
                    }
                } else if (event.getTab_select().equals("Birthday")
                        || event.getTab_select().equals(OfferTab.Birthday.toString())) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (tabLayout.getTabAt(i).getTag() == OfferTab.Birthday) {
                            tabLayout.getTabAt(i).select();
                            selected = true;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        // Any other value is compared with each tab's tag text. A tab without a
                        // tag throws here, and the catch below ends the search with the selection
                        // unchanged.
                        if (tabLayout.getTabAt(i).getTag().toString().equals(event.getTab_select())) {
                            tabLayout.getTabAt(i).select();
                            selected = true;
                            break;
                        }
                    }
                }
                // When nothing matched, the All tab is selected.
                if (!selected) {
                    // fallback to ALL tab
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (tabLayout.getTabAt(i).getTag() == OfferTab.All) {
                            tabLayout.getTabAt(i).select();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // swallow
            }
        };

        // The first event waits 2000 ms when both location permission and GPS are on, and 1000 ms
        // otherwise. Later events go to the next turn of the message loop. new Handler() needs a
        // Looper on the posting thread, because POSTING delivers on the sender's thread.
        if (this.initialSelectPending) {
            if (LocationPermissions.hasLocationPermission(context)
                    && LocationPermissions.isGpsEnabled(context)) {
                new Handler().postDelayed(applyTask, 2000);
            } else {
                new Handler().postDelayed(applyTask, 1000);
            }
            this.initialSelectPending = false;
        } else {
            new Handler().post(applyTask);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final Page4SelectedEvent event) {

        // Ignored unless the host shows tab index 3.
        if (getHostTabIndex() != 3)
            return;

        if (firstLoad) {
            // Only the first event keeps initialSelectPending. Any later one clears it, so the
            // next OfferTabSelectEvent is posted without delay.
            firstLoad = false;
        } else {
            // On non-initial selections, cancel the deferred tab select
            initialSelectPending = false;
        }

        applyTabColors();

        showLoading();
        pendingRequests++;
        // The offer list response is handled in the ASWDetailListResponseEvent subscriber, which
        // refills the carousel.
        ApiClient.getInstance(getActivity()).fetchAswOfferList();

        if (LocationPermissions.hasLocationPermission(context)
                && LocationPermissions.isGpsEnabled(context))
            requestLocationOffers();
        else
            requestRandomOffers();
    }

    @Override
    public void applyTabColors() {
        super.applyTabColors();

        // Adds the title text color from the theme and a VIP or regular background to the base
        // styling.
        ctvTitle.setTextColor(ContextCompat.getColor(context, (getThemeColorRes())));

        if (AppState.isVip)
            ivBackground.setBackground(context.getDrawable(R.drawable.offer_mask_glod));
        else
            ivBackground.setBackground(context.getDrawable(R.drawable.landing_details_pns));
    }

    public final void setupAppBarListener() {
        // Both lists are replaced with empty ones on every call.
        tagList = new ArrayList<>();
        tabTitles = new ArrayList<>();

        tvLeftTitle.setText(R.string.offer_brand_title);
        ctvTitle.setText(R.string.offer_brand_title);

        showError("offer");

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // This reduces to abs(i) >= 50. With a scroll range of 300 and i = -60, the test
                // is -240 >= -250, so the bar counts as collapsed. With i = -40 it is -260, so it
                // counts as expanded. The appBarExpanded flag makes each switch fire once per
                // crossing.
                if ((Math.abs(i) - appBarLayout.getTotalScrollRange()) >= -appBarLayout.getTotalScrollRange() + 50) {
                    if (appBarExpanded) {
                        appBarExpanded = false;
                        DebugLog.logError(TAG, "Collapsed");
                        showOpaqueTitleBar();
                    }
                } else {
                    if (!appBarExpanded) {
                        appBarExpanded = true;
                        DebugLog.logError(TAG, "Expanded");
                        showTransparentTitleBar();
                    }
                }
            }
        });
    }

    public final void showTransparentTitleBar() {
        tvLeftTitle.setVisibility(View.VISIBLE);
        ctvTitle.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        ivSearch.setImageResource(R.drawable.icon_search_white);
        // getActivity() must be non-null when the offset listener fires.
        rl_topbar.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
    }

    public final void showOpaqueTitleBar() {
        tvLeftTitle.setVisibility(View.GONE);
        ctvTitle.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        // The filter icon is refreshed each time it reappears, so it shows the current filter
        // state.
        ivFilter.updateFilterImage();
        ivSearch.setImageResource(AppState.isVip ? R.drawable.search_vip : R.drawable.search_blue);
        rl_topbar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final OnVIPChangeEvent finishActionEvent) {
        // Reruns setup directly, outside the lifecycle, so the new VIP state reaches the colors,
        // background and search icon. onResume also resets pendingRequests to 0.
        setupAppBarListener();
        onResume();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final OnOfferPageResumeEvent event) {
        // The tab listener is cleared first, and onResume sets it again only when tabPaused is
        // true.
        tabLayout.setOnTabSelectedListener(null);
        setupAppBarListener();
        onResume();

        // These requests are counted after onResume's reset, so the counter matches their
        // responses. Categories are fetched here even when AppState already has them.
        showLoading();
        pendingRequests++;
        ApiClient.getInstance(context).fetchOfferCategories();

        if (LocationPermissions.hasLocationPermission(context)
                && LocationPermissions.isGpsEnabled(context))
            requestLocationOffers();
        else
            requestRandomOffers();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final RecallAPIAfterChangeLanguageEvent event) {
        // Clears shown offers so that text in the old language is dropped before the reload.
        clearOffers();

        showLoading();
        pendingRequests++;
        ApiClient.getInstance(context).fetchOfferCategories();

        if (LocationPermissions.hasLocationPermission(context)
                && LocationPermissions.isGpsEnabled(context))
            requestLocationOffers();
        else
            requestRandomOffers();

        // onResume runs after the requests here and sets pendingRequests back to 0. The <= 0
        // checks in the handlers still call notifyMainActivityReady as each response arrives.
        setupAppBarListener();
        onResume();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final StorePopularLocationResponseEvent event) {
        DebugLog.logError(TAG, "StorePopularLocationResponseEvent");
        pendingRequests--;
        if (pendingRequests <= 0) {
            notifyMainActivityReady();
        }
        DebugLog.logError(TAG, "currentpage:" + getHostTabIndex());
        // Shows locations only on success while tab 3 is showing, and only when the list is
        // non-empty. An empty list leaves the strip as it was. data must be non-null on success.
        if (event.isSuccess() && getHostTabIndex() == 3) {
            if (event.getResponse().data.size() > 0) {
                showPopularLocations(event.getResponse().data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final StoreMerchantsNearYouResponseEvent event) {
        DebugLog.logError(TAG, "StoreMerchantsNearYouResponseEvent");
        pendingRequests--;
        if (pendingRequests <= 0) {
            notifyMainActivityReady();
        }
        DebugLog.logError(TAG, "currentpage:" + getHostTabIndex());
        // Has the same gates as the popular-location handler, but switches the strip to merchant
        // mode.
        if (event.isSuccess() && getHostTabIndex() == 3) {
            if (event.getResponse().data.size() > 0) {
                showMerchantsNearYou(event.getResponse().data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final DistrictNearYouEvent event) {
        DebugLog.logError(TAG, "DistrictNearYouEvent");
        pendingRequests--;
        if (pendingRequests <= 0) {
            notifyMainActivityReady();
        }
        // Has no tab check. A successful non-empty response opens the first district, even if
        // another tab is showing.
        if (event.isSuccess()) {
            if (event.getResponse().getData().size() > 0) {
                ExploreLocationFragment fragment = new ExploreLocationFragment();
                fragment.location = event.getResponse().getData().get(0);
                replaceFragment(fragment, getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final OfferScrollToTopEvent event) {
        DebugLog.logError(TAG, "OfferScrollToTopEvent");
        // Collapsing the bar fires the offset listener, which switches to the opaque title bar
        // once the offset reaches 50.
        appBar.setExpanded(false);
    }

    @Override
    public void onLocationRetry() {
        // Sends the user to the system location settings, using request code 0.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRetry() {
        // Reached from the more-locations card while the strip is in merchant mode.
        showFragment(new ExploreAllLocationsFragment(), getId());
    }
}
