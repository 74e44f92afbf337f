/*
 * Shows a promotion landing screen for a stamp campaign, combining its status, configurable banner
 * and description content, participating brands, location-based merchants and offers, and opens
 * detail fragments when the user taps them. loadDratetecData sends several ApiClient requests at
 * once and raises pendingRequestCount. Each matching EventBus handler stores its data and lowers
 * the counter, and only when the counter reaches zero does it hide the loader and call
 * populateViews to bind everything. Location data comes either from a device fix through
 * startLocationUpdates or from a random popular-location list through loadDefaultMerchants, and
 * populateViews picks the matching layout with the same permission and GPS test. Scroll, click,
 * like and wallet events then update shared fields such as shareLink, websiteLink and offers, and
 * push fragments into R.id.fl_detail.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.adapter.ParticipatingMerchantsRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.LocationListAdapter;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.MerchantsListAdapter;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.model.StoreMerchantsNearYou;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.DistrictNearYouEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.event.GPSChangeEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.StoreMerchantsNearYouResponseEvent;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.event.WatsbagDratetecFeatureConfigEvent;
import com.telvovex.moneyback.rest.event.WatsbagDratetecFeatureOfferEvent;
import com.telvovex.moneyback.rest.event.WatsbagDratetecListEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecListResponse;

import com.bumptech.glide.request.RequestOptions;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.ui.adapter.OfferListAdapter;
import app.dratetec.listing.DrateTecListingFragment;
import app.ui.home.listener.MerchantListener;
import app.ui.home.listener.OfferListener;
import app.ui.home.listener.PopularLocationListener;
import app.screens.data.PromoInfo;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.BrandFilter;
import app.util2.DebugLog;
import app.util2.LocaleHelper;
import app.util2.LocationPermissions;
import app.util2.ThrottleGate;
import app.util2.Utils;
import app.core.main.ui.brand.listener.BrandClickListener;
import app.earn.offer.listener.OfferActionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the brand, location, merchant, offer and offer-action callbacks so that the adapters
 * built in populateViews can report taps straight back to this activity. The activity turns each
 * tap into analytics events and fragment navigation.
 */
public class DratetecPromotionActivity extends BaseActivity implements BrandClickListener, PopularLocationListener, MerchantListener, OfferListener, OfferActionListener {

    /**
     * Set to this in onCreate. It is used wherever a Context is needed for API calls, Glide loads,
     * resources and location services.
     */
    public Context context;
    /**
     * Filled from the WATSBAG_SHARE_LINK config entry in populateViews. The share button does
     * nothing while this is null or empty.
     */
    public String shareLink;
    /**
     * Filled from the WATSBAG_PROMO_WEBSITE_LINK config entry. The help button opens it in a
     * WebViewFragment and does nothing while it is null or empty.
     */
    public String websiteLink;
    /**
     * totalDays is the whole journey length, derived from the parsed start and end dates. daysLeft
     * is the remaining count sent by the server. updateDaysLeftProgress builds the bar, the label
     * and the GIF offset from both.
     */
    public int daysLeft, totalDays;
    /**
     * Taken from the first campaign entry in populateViews. The value ENDED switches the header
     * from the countdown to the expired view.
     */
    public String scenario;
    public  GridLayoutManager merchantLayoutManager;
    public ParticipatingMerchantsRecyclerViewAdapter merchantAdapter;
    public OfferListAdapter offerAdapter;
    /**
     * Matched against each feature config entry in populateViews. Only the top banner,
     * description, share link and website link keys have cases there, so entries with any other
     * key, including the middle banner and enable keys, are skipped. logTag labels debug output
     * with this class name.
     */
    public final String topBannerKey = "WATSBAG_BANNER_PROMO_TOP",
                        middleBannerKey = "WATSBAG_BANNER_PROMO_MIDDLE",
                         descriptionKey = "WATSBAG_BANNER_PROMO_DESC",
                             enableKey = "WATSBAG_ENABLE",
                          shareLinkKey = "WATSBAG_SHARE_LINK",
                        websiteLinkKey = "WATSBAG_PROMO_WEBSITE_LINK",
                                logTag = getClass().getName();
    /**
     * Hold the current top bar style and help button state, so that the scroll handler animates
     * only when a threshold is crossed rather than on every scroll event.
     */
    public boolean isTopBarWhite = false, isHelpShown = false;
    /**
     * Number of responses still awaited before populateViews may run. loadDratetecData and
     * onResume raise it, and the six data event handlers lower it. Each handler checks it with <=
     * 0 rather than == 0.
     */
    public int pendingRequestCount = 0;

    @BindView(R.id.rlShare)
    public RelativeLayout rlShare;
    @BindView(R.id.rlLogin)
    public RelativeLayout rlLogin;
    @BindView(R.id.rlWhiteBar)
    public RelativeLayout rlWhiteBar;
    @BindView(R.id.rlProgress)
    public RelativeLayout rlProgress;
    @BindView(R.id.rlStatus)
    public RelativeLayout rlStatus;
    @BindView(R.id.topBarShadow)
    public ImageView topBarShadow;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.tvLogin)
    public TextView tvLogin;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.rlLocation)
    public RelativeLayout rlLocation;
    @BindView(R.id.nvMain)
    public NestedScrollView nvMain;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.backBtn)
    public ImageView backBtn;
    @BindView(R.id.ivNext)
    public ImageView ivNext;
    @BindView(R.id.ivGif)
    public ImageView ivGif;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;
    @BindView(R.id.ivTopBanner)
    public ImageView ivTopBanner;
    @BindView(R.id.ivNeedHelp)
    public ImageView ivNeedHelp;
    @BindView(R.id.scLocationGps)
    public SwitchCompat scLocationGps;
    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    @BindView(R.id.btnExploreMore)
    public Button btnExploreMore;
    @BindView(R.id.tvASWeStampCount)
    public TextView tvASWeStampCount;
    @BindView(R.id.tvDaysLeft)
    public TextView tvDaysLeft;
    @BindView(R.id.rvMerchant)
    public RecyclerView rvMerchant;
    @BindView(R.id.tvAllBrand)
    public TextView tvAllBrand;
    @BindView(R.id.pbDaysLeft)
    public ProgressBar pbDaysLeft;
    @BindView(R.id.rvOffer)
    public RecyclerView rvOffer;
    @BindView(R.id.ivASWDratetec)
    public ImageView ivASWDratetec;
    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;
    @BindView(R.id.tvViewAll)
    public TextView tvViewAll;
    @BindView(R.id.ivStatusDesc)
    public TextView tvStatusDesc;
    @BindView(R.id.rlBack)
    public RelativeLayout rlBack;
    @BindView(R.id.tvEarnedDratetecTitle)
    public TextView tvEarnedDratetecTitle;
    @BindView(R.id.tvParticipatingMerchants)
    public TextView tvParticipatingMerchants;
    @BindView(R.id.tvBackgroundProgress)
    public TextView tvBackgroundProgress;
    @BindView(R.id.tvViewAllParticipatingMerchants)
    public TextView tvViewAllParticipatingMerchants;
    @BindView(R.id.rlEstampsLayout)
    public RelativeLayout rlEstampsLayout;
    @BindView(R.id.cvMoreLocation)
    public CardView cvMoreLocation;
    @BindView(R.id.llViewAll)
    public LinearLayout llViewAll;
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;



    /**
     * Response data kept between events. Each handler replaces its list only on success, so a
     * failed call keeps the previous contents, which start as empty lists.
     */
    public ArrayList<WatsbagDratetecFeatureConfigResponse.DataBean> featureConfigs = new ArrayList<>();
    public ArrayList<BrandListItem> brandList = new ArrayList<>();
    public ArrayList<StorePopularLocation> popularLocations = new ArrayList<>();
    public ArrayList<StoreMerchantsNearYou> nearbyMerchants = new ArrayList<>();
    public ArrayList<OfferDetailItem> offers = new ArrayList<>();
    public ArrayList<WatsbagDratetecListResponse.DataBean> dratetecList = new ArrayList<>();
    /**
     * Stamp total of the logged-in user, read from the first campaign entry and shown in the
     * e-stamp counter.
     */
    public int userStamps;


    /*
     * Switches the top bar style and shows or hides the help button while the page scrolls.
     */
    public final void setupScrollListener() {
        // The cast selects the NestedScrollView listener type for the lambda. Every scroll change
        // is forwarded with its old and new offsets.
        nvMain.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Uses the new and old vertical offsets to decide two separate things: which top bar style to
     * show, and whether the help button is shown. Each part changes state only when its flag
     * differs from the target, so repeated scroll events within the same zone cost nothing.
     */
    private void handleScrollChange(NestedScrollView v ,int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Within 10 pixels of the top, the white bar fades out, the shadow hides, and the buttons
        // get grey backgrounds with white icons. Any deeper, the white bar animates in with a
        // shadow, and the buttons become transparent with dusk blue icons.
        if (scrollY <= 10) {
            if (isTopBarWhite) {
                isTopBarWhite = false;
                Utils.animateBackgroundFade(context, rlWhiteBar);
                topBarShadow.setVisibility(View.GONE);
                setTopBarSolid();
            }
        } else {
            if (!isTopBarWhite) {
                isTopBarWhite = true;
                Utils.animateBackgroundIn(context, rlWhiteBar, false);
                topBarShadow.setVisibility(View.VISIBLE);
                setTopBarTransparent();
            }
        }
        // The help button appears only while scrolling downwards past the banner's measured height
        // plus 10 pixels. For example, with a 400 pixel banner, a downward move to 411 shows it,
        // while any upward move, or any position at 410 or less, hides it.
        if (scrollY > oldScrollY && scrollY > (ivTopBanner.getMeasuredHeight() + 10)) {
            // Show help
            DebugLog.logError(logTag, "show");
            if (!isHelpShown) {
                isHelpShown = true;
                ivNeedHelp.setVisibility(View.VISIBLE);
                Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enter_from_right);
                ivNeedHelp.startAnimation(slideIn);
            }
        } else {
            // hide
            DebugLog.logError(logTag, "hide");
            if (isHelpShown) {
                isHelpShown = false;
                Animation slideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_to_right);
                ivNeedHelp.startAnimation(slideOut);
                ivNeedHelp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for every clickable view listed in the annotation, dispatched by view id. The
     * ids not listed here get their listeners in populateViews.
     */
    @OnClick({R.id.rlBack, R.id.rlEarnedDratetecLayout, R.id.ivNeedHelp, R.id.btnExploreMore, R.id.rlShare, R.id.llViewAllParticipatingMerchants})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlShare:
                if (!TextUtils.isEmpty(shareLink)) {
                    Utils.shareText(context, shareLink);
                }
                break;
            case R.id.rlEarnedDratetecLayout:
                // Guests are sent to the login screen instead of the listing. For a logged-in
                // user, the id of the first campaign entry is passed as a string argument only
                // when the list is non-empty. Otherwise the listing fragment starts without
                // arguments.
                if (AppState.isLoggedIn()) {
                    Fragment dratetecListingFragment = new DrateTecListingFragment();
                    if (dratetecList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + dratetecList.get(0).getId());
                        dratetecListingFragment.setArguments(bundle);
                    }

                    replaceFragmentWithBackStack(dratetecListingFragment, R.id.fl_detail);
                } else {
                    startActivity(new Intent(this, SimplifiedLoginActivity.class));
                }
                break;
            case R.id.llViewAllParticipatingMerchants:
                replaceFragmentWithBackStack(new DratetecPromotionMerchantsLandingFragment(), R.id.fl_detail);
                break;

            case R.id.ivNeedHelp:
                // The help target exists only after populateViews has read the website link from
                // config, so taps made before that do nothing.
                if (!TextUtils.isEmpty(websiteLink)) {
                    WebViewFragment fragment = new WebViewFragment();
                    fragment.url = websiteLink;
                    replaceFragmentWithBackStack(fragment, R.id.fl_detail);
                }
                break;

            case R.id.btnExploreMore:
                // Only raises the shared search-pending flag and closes this screen. Nothing in
                // this class reads the flag.
                AppState.isSearchPending = true;
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the locale update comes before any view is inflated.
        LocaleHelper.refreshLocale(this);

        setContentView(R.layout.activity_dratetec_promotion);

        context = this;
        // Binding must follow setContentView, because the @BindView fields and @OnClick targets
        // are looked up in the inflated layout. setupScrollListener below relies on nvMain being
        // bound.
        ButterKnife.bind(this);

        AnalyticsEvents.logScreenView(this, "hk_dratetec_promo");

        setupScrollListener();
        // Starts the first round of requests. The screen stays in its loading state until every
        // expected response has arrived.
        loadDratetecData();

    }

    public final void loadDratetecData() {
        showLoading();
        // Five responses are expected: the campaign list, feature config, brand list and feature
        // offer requests, plus one location-dependent request from startLocationUpdates or
        // loadDefaultMerchants. The count is added to rather than reset, so a call made while an
        // earlier round is still pending makes populateViews wait for both rounds.
        pendingRequestCount += 5;
        ApiClient.getInstance(context).fetchWatsbagDratetecList();
        ApiClient.getInstance(context).fetchWatsbagFeatureConfig();
        ApiClient.getInstance(context).fetchBrandListFiltered(1, 1, true);



        // The same permission and GPS test chooses the layout in populateViews. The request made
        // here therefore matches the section that is later shown, as long as that state does not
        // change in between.
        if (LocationPermissions.hasLocationPermission(context) && LocationPermissions.isGpsEnabled(context)) {
            startLocationUpdates();
        } else {
            loadDefaultMerchants();
        }
        ApiClient.getInstance(context).fetchWatsbagFeatureOffer();
        DebugLog.logError(logTag, "Call API:" + pendingRequestCount);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume: " + AppState.isMemberVerified());
        // Labels are reset from string resources on every resume, so a language change made
        // elsewhere appears when the user returns.
        tvEarnedDratetecTitle.setText(getString(R.string.dratetecPromotion_label_LandingEarnedDrateTec));
        tvLogin.setText(getString(R.string.dratetecPromotion_label_login));
        tvParticipatingMerchants.setText(getString(R.string.dratetecPromotion_label_participatingMerchants));
        tvViewAllParticipatingMerchants.setText(getString(R.string.earn_and_redeem_title_viewmore));
        tvViewAll.setText(getString(R.string.earn_and_redeem_title_viewmore));
        tvAllBrand.setText(getString(R.string.dratetecPromotion_label_getDratetecOffer));
        btnExploreMore.setText(getString(R.string.dratetecPromotion_button_exploreMore));

        // A verified member triggers a full reload that adds five more pending responses.
        // Otherwise, and only when nothing is pending, just the location section is refreshed with
        // a count of one, for example when returning from the settings screen opened by
        // onLocationRetry.
        if (AppState.isMemberVerified()) {
            loadDratetecData();
        } else
            if (pendingRequestCount <= 0) {
                showLoading();
                pendingRequestCount++;
                if (LocationPermissions.hasLocationPermission(context) && LocationPermissions.isGpsEnabled(context)) {
                    startLocationUpdates();
                } else {
                    loadDefaultMerchants();
                }
            }
    }

    /**
     * These four wrappers adapt the View clicks set in populateViews to the location callbacks.
     * The view-all and more-location clicks open the all-locations screen, the nearby view-all
     * click looks up districts, and the GPS switch opens location settings.
     */
    private void onViewAllLocationsClick(View view) {
        onLocationViewAll();
    }

    private void onMoreLocationClick(View view) {
        onLocationViewAll();
    }

    private void onLocationButtonClick(View view) {
        onViewAll();
    }

    private void onLocationSwitchClick(View view) {
        onLocationRetry();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StorePopularLocationResponseEvent event) {
        DebugLog.logError(logTag, "StorePopularLocationResponseEvent");
        pendingRequestCount--;
        if (event.isSuccess() && !event.isHome()) {
            popularLocations = event.getResponse().getData();
        }

        if (pendingRequestCount<=0) {
            hideLoading();
            populateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreMerchantsNearYouResponseEvent event) {
        DebugLog.logError(logTag, "StoreMerchantsNearYouResponseEvent");
        pendingRequestCount--;
        if (event.isSuccess() && !event.isHome()) {
            nearbyMerchants = event.getResponse().getData();
        }

        if (pendingRequestCount<=0) {
            hideLoading();
            populateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WatsbagDratetecFeatureConfigEvent event) {
        DebugLog.logError(logTag, "WatsbagDratetecFeatureConfigEvent");
        pendingRequestCount--;
        if (event.isSuccess()) {
            featureConfigs = event.getResponse().getData();
        }

        if (pendingRequestCount<=0) {
            hideLoading();
            populateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WatsbagDratetecFeatureOfferEvent event) {
        DebugLog.logError(logTag, "WatsbagDratetecFeatureOfferEvent");
        pendingRequestCount--;
        if (event.isSuccess()) {
            offers = event.getResponse().getData();
        }
        if (pendingRequestCount<=0) {
            hideLoading();
            populateViews();
        }
    }

    @Override
    public void onOfferClick(OfferDetailItem item) {
        // Taps are handled only when ThrottleGate.isTooSoon returns false. The analytics bundle
        // and the card fragment both read the first entry of the offer's brand list, so the offer
        // needs at least one brand.
        if (!ThrottleGate.isTooSoon()) {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickBannerEvent");
            bundle.putString("eventLabel", item.getTitle());
            bundle.putString("content-type", item.getTitle());
            bundle.putString("creative_name", item.getSmallImage());
            bundle.putString(AnalyticsEvents.screenNameKey, "hk_dratetec_promo");
            bundle.putString("campaign_id", item.getId());
            bundle.putString("merchant",item.getBrand().get(0).getName());
            bundle.putString("category", item.getOfferCategory().getTitle());
            AnalyticsEvents.logEvent(this, "ClickBannerEvent", bundle);

            CardFragment fragment = new CardFragment();
            fragment.showToolbar = true;
            fragment.selectedBrand = item.getBrand().get(0);
            // The offer is wrapped in a CardDataObject with the launcher icon, and the fragment is
            // opened on the back stack with the first brand preselected.
            fragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, item), 7);
            replaceFragmentWithBackStack(fragment, R.id.fl_detail);
        }
    }

    @Override
    public void onLikeChanged(boolean liked, OfferDetailItem item) {
        if (AppState.isLoggedIn) {
            if (liked) {
                Bundle bundle = new Bundle();
                bundle.putString("eventCategory", "Interaction");
                bundle.putString("eventAction", "ClickLikeEvent");
                bundle.putString("eventLabel", item.getTitle());
                bundle.putString("content-type", item.getTitle() + "|");
                bundle.putString(AnalyticsEvents.screenNameKey, "hk_dratetec_promo");
                bundle.putString("campaign_id", item.getId());
                bundle.putString("merchant", item.getBrand().get(0).getName());
                bundle.putString("category", item.getOfferCategory().getTitle());
                AnalyticsEvents.logEvent(this, "ClickLikeEvent", bundle);

                AppState.walletOfferIds.add(Integer.valueOf(item.getId()));
                Utils.updateFavouriteCount(Integer.valueOf(item.getId()), true);
                ApiClient.getInstance(this).addLikedOffer(item.getId(), item.getTitle());
            } else {
                AppState.walletOfferIds.remove(Integer.valueOf(item.getId()));
                Utils.updateFavouriteCount(Integer.valueOf(item.getId()), false);
                ApiClient.getInstance(this).removeLikedOffer(item.getId());
            }
        } else {
            startActivity(new Intent(this, SimplifiedLoginActivity.class));
        }
    }

    @Override
    public void onBrandClick(BrandListItem brand) {
        // Throttled in the same way as onOfferClick, and opens brand detail for the tapped item.
        if (!ThrottleGate.isTooSoon()) {
            BrandItemDetailFragment fragment = new BrandItemDetailFragment();
            fragment.brandItem = brand;
            replaceFragmentWithBackStack(fragment, R.id.fl_detail);
        }
    }

    /**
     * Computes the journey length and draws the countdown bar, its label and the moving GIF for
     * the first campaign entry. populateViews calls it only after confirming that dratetecList is
     * non-empty and the scenario is not ENDED.
     */
    public void updateDaysLeftProgress() {
        try {
            SimpleDateFormat simpleDateFormat;

            // Both dates must be present. If either is missing or cannot be parsed, totalDays
            // keeps its previous value, which starts at 0.
            if (dratetecList.get(0).getWatsbagJourneyStartDate() != null
                    && dratetecList.get(0).getWatsbagJourneyEndDate() != null) {
                // Dates are read in day/month/year order with the default time zone. The
                // millisecond difference is divided by one day's length and truncated, so start
                // and end dates 30 days apart give totalDays 30.
                simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date StartDate = simpleDateFormat.parse(dratetecList.get(0).getWatsbagJourneyStartDate());
                Date EndDate = simpleDateFormat.parse(dratetecList.get(0).getWatsbagJourneyEndDate());
                long difference = EndDate.getTime() - StartDate.getTime();
                totalDays = (int)(difference / (1000 * 60 * 60 * 24));

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // daysLeft comes directly from the server's count, not from the parsed dates.
        daysLeft = dratetecList.get(0).getWatsbagJourneyEndDateNum();

        RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_offer).placeholder(R.drawable.default_offer);

        // Progress is the number of days already used. With totalDays 30 and daysLeft 12, the bar
        // stands at 18 of 30.
        pbDaysLeft.setMax(totalDays);
        pbDaysLeft.setProgress((totalDays - daysLeft));

        // If at least half the journey remains, the normal bar and GIF are kept. Below half, for
        // example 12 of 30 (0.4), the code switches to the red bar, red text, the last-days label
        // and the faster GIF. The 1.0f factor forces float division: with totalDays 0, the ratio
        // is Infinity for a positive daysLeft and NaN for zero, and NaN takes the red branch.
        if (1.0f*daysLeft/totalDays >= 0.5) {
            pbDaysLeft.setProgressDrawable(getDrawable(R.drawable.hkestamp_progress_bar));
            // The [num] placeholder in the label string is replaced by the day count, and the same
            // text goes to both the foreground and the background label.
            tvDaysLeft.setText(getString(R.string.dratetecPromotion_label_daysLeft).replace("[num]", "" + daysLeft));
            tvBackgroundProgress.setText(getString(R.string.dratetecPromotion_label_daysLeft).replace("[num]", "" + daysLeft));
            Glide.with(context)
                    .asGif()
                    .load(R.drawable.icon_hkestamp_promo_progress)
                    .apply(requestOptions)
                    .into(ivGif);
        } else {
            pbDaysLeft.setProgressDrawable(getDrawable(R.drawable.hkestamp_progress_bar_red));
            tvBackgroundProgress.setTextColor(ContextCompat.getColor(this, R.color.hkestamp_promo_red_44));
            tvBackgroundProgress.setText(getString(R.string.dratetecPromotion_label_lastDayLeft).replace("[num]", "" + daysLeft));
            tvDaysLeft.setTextColor(ContextCompat.getColor(this, R.color.hkestamp_promo_red));
            tvDaysLeft.setText(getString(R.string.dratetecPromotion_label_lastDayLeft).replace("[num]", "" + daysLeft));

            Glide.with(context)
                    .asGif()
                    .load(R.drawable.icon_hkestamp_promo_progress_fast)
                    .apply(requestOptions)
                    .into(ivGif);
        }
        // move the indicator along the progress bar
        int x = totalDays > 0 ? pbDaysLeft.getMeasuredWidth() * (totalDays - daysLeft) / totalDays : 0;
        // x is the pixel offset of the used portion. It is multiplied before dividing, so integer
        // division keeps precision: a 300 pixel bar at 18 of 30 days gives 180. x is 0 when
        // totalDays is 0 or no days have been used, and then the GIF stays where it is.
        // getMeasuredWidth also returns 0 before the first layout pass.
        if (x > 0) {
            ivGif.setX(x);
        }
    }

    /**
     * Binds every section from the current fields and runs once pendingRequestCount reaches zero.
     * Each section is filled only when its data is non-empty, so an empty response leaves that
     * part of the layout in its previous state.
     */
    public void populateViews() {

        String key = "";

        if (featureConfigs != null && featureConfigs.size() > 0) {

            for (int i = 0; i < featureConfigs.size(); i++) {

                // Config entries are applied in list order by key, so a later entry with the same
                // key overrides an earlier one.
                key = featureConfigs.get(i).getKey();

                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_offer);
                DebugLog.logError(logTag, "key: " + key);
                DebugLog.logError(logTag, "detail: " + featureConfigs.get(i).getDetail());
                switch (key) {

                    case topBannerKey:
                        Glide.with(context)
                                .load(featureConfigs.get(i).getDetail())
                                .apply(requestOptions)
                                .into(ivTopBanner);
                        break;
                    case descriptionKey:
                        // The detail markup is wrapped in a page whose style caps images and text
                        // blocks at the view width, forces Arial, wraps long words and removes the
                        // body margin.
                        String html = "<html><head><style>img {max-width:100%;height: auto;}a, div, span, p, body, h1, h2, h3, h4, h5, h6 {font-family: Arial !important;max-width:100%;height: auto;word-wrap:break-word;}</style></head><body style='margin:0; padding:0;'>" + featureConfigs.get(i).getDetail() + "</body></html>";

                        // unescape &lt; and &gt; in the detail
                        html = html.replaceAll("&lt;", "<")
                                .replaceAll("&gt;", ">");

                        // JavaScript is enabled, and the page is loaded with a null base URL using
                        // the charset in Utils.encoding.
                        wvDesc.getSettings().setJavaScriptEnabled(true);
                        wvDesc.loadDataWithBaseURL(null, html, "text/html", Utils.encoding, null);
                        break;
                    case shareLinkKey:
                        shareLink = featureConfigs.get(i).getDetail();
                        break;
                    case websiteLinkKey:
                        websiteLink = featureConfigs.get(i).getDetail();
                        break;
                }
            }
        }


        // The campaign header is built only when the first list entry has type WATSBAG_DRATETEC,
        // compared ignoring case. Later entries are not examined.
        if (dratetecList.size()>0 && dratetecList.get(0).getType().equalsIgnoreCase("WATSBAG_DRATETEC")) {

            scenario = dratetecList.get(0).getScenario();

            // Logged-in users see their stamp count and the campaign icon instead of the login
            // prompt. The choice between ENDED and countdown below is the same in both branches.
            if (AppState.isLoggedIn()) {

                userStamps = dratetecList.get(0).getStampsOfUser();

                rlLogin.setVisibility(View.GONE);
                rlEstampsLayout.setVisibility(View.VISIBLE);

                tvASWeStampCount.setText(String.valueOf(userStamps));
                Glide.with(context)
                        .load(dratetecList.get(0).getIconImage())
                        .into(ivASWDratetec);

                // ENDED shows the expired GIF and description in place of the countdown. Any other
                // scenario value shows the countdown through updateDaysLeftProgress.
                if (scenario.equals("ENDED")) {
                    rlProgress.setVisibility(View.GONE);
                    rlStatus.setVisibility(View.VISIBLE);

                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_offer).placeholder(R.drawable.default_offer);
                    Glide.with(context)
                            .asGif()
                            .load(R.drawable.icon_hkestamp_promo_expired)
                            .apply(requestOptions)
                            .into(ivStatus);

                    tvStatusDesc.setText(R.string.dratetecPromotion_label_expiredDesc);
                } else {
                    rlProgress.setVisibility(View.VISIBLE);
                    rlStatus.setVisibility(View.GONE);
                    updateDaysLeftProgress();
                }
            } else {
                rlLogin.setVisibility(View.VISIBLE);
                rlEstampsLayout.setVisibility(View.GONE);

                if (scenario.equals("ENDED")) {
                    rlProgress.setVisibility(View.GONE);
                    rlStatus.setVisibility(View.VISIBLE);

                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_offer).placeholder(R.drawable.default_offer);
                    Glide.with(context)
                            .asGif()
                            .load(R.drawable.icon_hkestamp_promo_expired)
                            .apply(requestOptions)
                            .into(ivStatus);

                    tvStatusDesc.setText(R.string.dratetecPromotion_label_expiredDesc);
                } else {
                    rlProgress.setVisibility(View.VISIBLE);
                    rlStatus.setVisibility(View.GONE);
                    updateDaysLeftProgress();
                }
            }
        }

        if (brandList.size()>0) {
            // Uses four columns. Nested scrolling is turned off so the grid moves with the outer
            // NestedScrollView, and setHasFixedSize(false) lets the list's size follow its
            // contents.
            merchantLayoutManager = new GridLayoutManager(this, 4); // spanCount = 4
            merchantAdapter = new ParticipatingMerchantsRecyclerViewAdapter(context, brandList, this);

            rvMerchant.setNestedScrollingEnabled(false);
            rvMerchant.setHasFixedSize(false);
            rvMerchant.setLayoutManager(merchantLayoutManager);
            rvMerchant.setAdapter(merchantAdapter);
        }

        // show nearby merchants if location is available, else fall back to popular locations
        if (LocationPermissions.hasLocationPermission(context) && LocationPermissions.isGpsEnabled(context)) {
            // With permission and GPS on, the nearby merchant row is shown horizontally, with
            // view-all wired to the district lookup in onViewAll and the more card wired to the
            // all-locations screen. If the list is empty, the section is left unchanged.
            if (nearbyMerchants.size() > 0) {
                LinearLayoutManager linearLayoutManager;
                MerchantsListAdapter merchantListAdapter;

                rlLocation.setVisibility(View.VISIBLE);

                tvTitle.setText(getString(R.string.dratetecPromotion_title_merchantsNearYou));
                llViewAll.setOnClickListener(view -> onLocationButtonClick(view));

                merchantListAdapter = new MerchantsListAdapter(context, nearbyMerchants, this, R.id.fl_detail);
                rvMainContent.setAdapter(merchantListAdapter);
                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rvMainContent.setLayoutManager(linearLayoutManager);

                tvLocation.setText(getString(R.string.dratetecPromotion_label_merchantsNearYou));
                ivNext.setVisibility(View.VISIBLE);
                scLocationGps.setVisibility(View.GONE);
                cvMoreLocation.setOnClickListener(view -> onMoreLocationClick(view));
            }
        } else {
            // Otherwise the popular location row is shown, with the GPS switch visible and
            // unchecked; tapping it opens location settings. The more-location listener set by the
            // nearby branch is cleared here.
            if (popularLocations.size()>0) {
                LinearLayoutManager linearLayoutManager;
                LocationListAdapter locationListAdapter;

                rlLocation.setVisibility(View.VISIBLE);

                tvTitle.setText(getString(R.string.dratetecPromotion_title_exploreLocation));
                llViewAll.setOnClickListener(view -> onViewAllLocationsClick(view));

                cvMoreLocation.setOnClickListener(null);

                locationListAdapter = new LocationListAdapter(context, popularLocations, this, 9, R.id.fl_detail);
                rvMainContent.setAdapter(locationListAdapter);

                linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rvMainContent.setLayoutManager(linearLayoutManager);

                tvLocation.setText(getString(R.string.dratetecPromotion_label_exploreLocation));
                ivNext.setVisibility(View.GONE);
                scLocationGps.setVisibility(View.VISIBLE);
                scLocationGps.setChecked(false);
                scLocationGps.setOnClickListener(view -> onLocationSwitchClick(view));
            }
        }

        // = = = = =  OFFER LIST = = = = =
        if ( offers.size() > 0) {
            // Offers are listed vertically. The adapter is kept in offerAdapter so that the wallet
            // event handlers can redraw single rows, and this activity receives both taps and like
            // changes.
            rvOffer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            offerAdapter = new OfferListAdapter(context, offers, this, false,false,false);
            offerAdapter.setLikeListener(this);
            rvOffer.setAdapter(offerAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        DebugLog.logError(logTag, "AddtoWalletFromListEvent");
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            AppState.setSessionActive(true);

            for (OfferDetailItem offer : offers) {
                if (offer.getId().equals(event.getProductid())) {
                    offer.setInWallet(true);
                    offer.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offer.getId())));
                    offerAdapter.notifyItemChanged(offers.indexOf(offer));
                    break;
                }
            }
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            dialogFragment.setDialogType(1);
            dialogFragment.setTitle(getString(R.string.general_oops));
            dialogFragment.setMessage(getString(R.string.card_error_4064));
            dialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialogFragment.show(getSupportFragmentManager(), "");
        } else {
            Toast.makeText(this, getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        DebugLog.logError(logTag, "RemoveWalletFromListEvent");
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            for (OfferDetailItem offer : offers) {
                if (offer.getId().equals(event.getProductid())) {
                    offer.setInWallet(false);
                    offer.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(offer.getId())));
                    offerAdapter.notifyItemChanged(offers.indexOf(offer));
                    break;
                }
            }
            AppState.setSessionActive(true);
        } else {
            Toast.makeText(this, getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WatsbagDratetecListEvent event) {
        DebugLog.logError(logTag, "WatsbagDratetecListEvent");
        pendingRequestCount--;
        if (event.isSuccess()) {
            dratetecList = event.getResponse().getData();
        }
        if (pendingRequestCount<=0) {
            hideLoading();
            populateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent event) {
        DebugLog.logError(logTag, "BrandListResponseEvent");
        pendingRequestCount--;
        if (event.isSuccess()) {
            brandList = event.getResponse().getData();
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
        if (pendingRequestCount<=0) {
            hideLoading();
            populateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecItemListEvent event) {
        if (!event.isHKDratetec()) {
            return;
        }
        if (event.isSuccess() && event.getEvent().getData() != null && event.getEvent().getData().size() > 0 && dratetecList.size() > 0) {
            for (DratetecItemListResponse.DataBean dratetecItem : event.getEvent().getData()) {
                if (dratetecList.get(0).getId() == dratetecItem.getDratetecId()) {
                    ProductRedemptionSelectStoreFragment fragment = new ProductRedemptionSelectStoreFragment();
                    PromoInfo promoInfo = new PromoInfo();

                    // A null or empty redemption image becomes an empty description.
                    if (dratetecItem.getRedemptionImage() != null && !TextUtils.isEmpty(dratetecItem.getRedemptionImage())) {
                        promoInfo.setDescription(dratetecItem.getRedemptionImage());
                    } else {
                        promoInfo.setDescription("");
                    }
                    promoInfo.setSubtitle(dratetecItem.getRedemptionNameLine1());
                    promoInfo.setImageUrl(dratetecItem.getRedemptionNameLine2());
                    promoInfo.setId(dratetecItem.getId());
                    promoInfo.setTitle("" + dratetecItem.getDratetecId());

                    fragment.product = promoInfo;
                    replaceFragmentWithBackStack(fragment, R.id.fl_detail);
                }
            }
        }
    }

    @Override
    public void onLocationClick(StorePopularLocation data) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "Interaction");
        bundle.putString("eventAction", "ClickLocationIconEvent");
        bundle.putString("eventLabel", data.getName().replace(" ", "_"));
        bundle.putString("location_list", data.getName().replace(" ", "_"));
        bundle.putString(AnalyticsEvents.screenNameKey, "hk_dratetec_promo");
        AnalyticsEvents.logEvent(this, "ClickLocationIconEvent", bundle);

        ExploreLocationFragment fragment = new ExploreLocationFragment();
        fragment.location = data;
        replaceFragmentWithBackStack(fragment, R.id.fl_detail);
    }

    @Override
    public void onLocationViewAll() {
        // Both this callback and onRetry open the all-locations screen with the top-in animation
        // rather than a plain replace.
        replaceFragmentWithTopAnimation(new ExploreAllLocationsFragment(), R.id.fl_detail);
    }

    @Override
    public void onViewAll() {
        // Prefers the GPS provider's last fix and falls back to the best last known location from
        // LocationPermissions. With neither, nothing happens. With a fix, it requests nearby
        // districts, and the DistrictNearYouEvent handler opens the first one.
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        DebugLog.logError(logTag, "location1:" + location);

        if (location == null) {
            location = LocationPermissions.getBestLastKnownLocation(lm);
        }

        if (location != null) {
            DebugLog.logError(logTag, "location2:" + location);
            ApiClient.getInstance(context).fetchDistrictNearYou(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onLocationRetry() {
        // Opens the system location settings with request code 0. onResume decides what to reload
        // when the user comes back.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),0);
    }

    @Override
    public void onMerchantBrandClick(BrandListItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "Interaction");
        bundle.putString("eventAction", "ClickMerchantIconEvent");
        bundle.putString("eventLabel", item.getName());
        bundle.putString("merchant", item.getLocation() + '|' + item.getName());
        bundle.putString(AnalyticsEvents.screenNameKey, "hk_dratetec_promo");
        AnalyticsEvents.logEvent(this, "ClickMerchantIconEvent", bundle);

        BrandItemDetailFragment fragment = new BrandItemDetailFragment();
        fragment.brandItem = item;
        replaceFragmentWithBackStack(fragment, R.id.fl_detail);
    }

    @Override
    public void onMerchantClick(StoreMerchantsNearYou data) {
        // Throttled. Brand detail is opened by id text only, since a StoreMerchantsNearYou entry
        // is not a BrandListItem.
        if (!ThrottleGate.isTooSoon()) {

            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickMerchantIconEvent");
            bundle.putString("eventLabel", data.getName());
            bundle.putString("merchant", data.getName());
            bundle.putString(AnalyticsEvents.screenNameKey, "hk_dratetec_promo");
            AnalyticsEvents.logEvent(this, "ClickMerchantIconEvent", bundle);

            BrandItemDetailFragment fragment = new BrandItemDetailFragment();
            fragment.brandIdText = "" + data.getId();
            replaceFragmentWithBackStack(fragment, R.id.fl_detail);
        }
    }

    @Override
    public void onRetry() {
        replaceFragmentWithTopAnimation(new ExploreAllLocationsFragment(), R.id.fl_detail);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DistrictNearYouEvent event) {
        DebugLog.logError(logTag, "DistrictNearYouEvent");
        hideLoading();
        if (event.isSuccess()) {
            if (event.getResponse().getData().size() > 0) {
                ExploreLocationFragment fragment = new ExploreLocationFragment();
                fragment.location = event.getResponse().getData().get(0);
                replaceFragmentWithBackStack(fragment, R.id.fl_detail);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GPSChangeEvent event) {
        DebugLog.logError(logTag, "GPSChangeEvent");
        onResume();
    }

    /**
     * Applied once the page is scrolled past the top: transparent button backgrounds and dusk blue
     * icons, shown over the white bar.
     */
    public void setTopBarTransparent() {
        rlBack.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

        rlShare.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

        backBtn.setColorFilter(ContextCompat.getColor(context, R.color.dusk_blue));
        ivShare.setColorFilter(ContextCompat.getColor(context, R.color.dusk_blue));
    }

    /**
     * Applied within 10 pixels of the top, over the banner: grey button backgrounds with white
     * icons.
     */
    public void setTopBarSolid() {
        rlBack.setBackground(context.getDrawable(R.drawable.grey_background));

        rlShare.setBackground(context.getDrawable(R.drawable.grey_background));

        backBtn.setColorFilter(ContextCompat.getColor(context, R.color.white));
        ivShare.setColorFilter(ContextCompat.getColor(context, R.color.white));
    }

    public void startLocationUpdates() {
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Falls back to popular locations only when the permission is missing and GPS is off at
        // the same time. In every other case it tries to get a location.
        if (!LocationPermissions.hasLocationPermission(context) && !LocationPermissions.isGpsEnabled(context)) {
            loadDefaultMerchants();
        } else {
            // A location already cached in AppState.backgroundLocation is reused immediately.
            // Otherwise a one-shot listener is registered.
            if (AppState.backgroundLocation == null) {
                // Define a listener that responds to location updates
                LocationListener locationListener = new LocationListener() {
                    public void onLocationChanged(Location location) {
                        AppState.backgroundLocation = location;
                        ApiClient.getInstance(context).fetchBrandNearYou(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()),false);

                        // Remove the listener after the first update
                        lm.removeUpdates(this);
                    }
                    public void onStatusChanged(String provider, int status, Bundle extras) {}

                    public void onProviderEnabled(String provider) {}

                    public void onProviderDisabled(String provider) {}
                };
                // Uses the network provider with at most one update per 5000 ms and 10 m of
                // movement. The listener removes itself on the first fix, so only that fix is
                // used, and it is cached for later calls.
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5 * 1000, 10, locationListener);
            } else {
                ApiClient.getInstance(context).fetchBrandNearYou(String.valueOf(AppState.backgroundLocation.getLatitude()),String.valueOf(AppState.backgroundLocation.getLongitude()),false);
            }
        }
    }

    public void loadDefaultMerchants() {
        // Requests popular locations in RANDOM mode. This serves as the location request counted
        // in pendingRequestCount when no device location is tried.
        ApiClient.getInstance(context).fetchPopularLocation("RANDOM", false);
    }
    /**
     * Builds sort options from the sortList resource plus the titles of the cached tag list. If
     * there are no cached tags, or the tag list is empty, it returns an empty list instead of
     * options without tags.
     */
    public ArrayList<SortModel> buildSortModels() {
        TagListResponse tagListResponse = AppState.getTagList();
        if (tagListResponse != null && tagListResponse.getData() != null && tagListResponse.getData().size() > 0) {
            ArrayList<String> tagCats = new ArrayList<>();
            for (TagList tagItem : tagListResponse.getData()) {
                tagCats.add(tagItem.getTitle());
            }
            return new ArrayList<>(Utils.createSortModels(context, context.getResources().getStringArray(R.array.sortList), false, BrandFilter.toStringArray(tagCats), true));
        } else {
            return new ArrayList<>();
        }
    }
}
