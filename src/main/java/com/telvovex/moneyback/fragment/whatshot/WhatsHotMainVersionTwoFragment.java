/*
 * Drives the home feed screen as a fragment holding one vertical RecyclerView. Each time the
 * screen resumes, it builds a list of placeholder sections from HomeSectionFactory and fires a
 * batch of API requests. It then swaps each placeholder for a real section when the matching
 * EventBus response arrives, or drops it when the response is empty. The shared items list is the
 * single source for the adapter, so every change to it is followed by a notify call on the same
 * index. pendingApiCount is raised by each counted request and lowered by each counted response to
 * decide when the loading indicator goes away. Clicks on the top bar and floating button become
 * page-change events or app-mode switches, and recommended products take a second round of
 * requests before their section is filled.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.ckc.CKC_AllProductListFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductDetailFragment;
import com.telvovex.moneyback.fragment.whatshot.adapter.MainAdapter;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.RecommendListItem;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.event.HistoryDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.event.PromotionDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.QuickLinkAtWhatsHotResponseEvent;
import com.telvovex.moneyback.rest.event.RecommendedProductListResponseEvent;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.ChangeModeUpdateEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.Page1SelectedEvent;
import com.telvovex.moneyback.updateEvent.RecommendProductItemClickEvent;
import com.telvovex.moneyback.updateEvent.RecommendProductViewAllClickEvent;
import com.telvovex.moneyback.updateEvent.UpdateLayoutAfterChangeModeUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToInboxUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToLocatorUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToSettingUpdateEvent;
import com.telvovex.moneyback.view.PureCircleImageView;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.HomeTabContainerFragment;
import app.dialog.ModeChangePopup;
import app.ui.home.listener.BannerListener;
import app.ui.home.listener.IndexListener;
import app.ui.home.listener.NoOpListener;
import app.ui.home.listener.OfferListener;
import app.ui.home.listener.QuickLinkListener;
import app.ui.home.listener.TextListener;
import app.ui.home.factory.HomeSectionFactory;
import app.store.state.BannerListState;
import app.store.state.BannerState;
import app.store.state.BrandListState;
import app.store.state.ItemRef;
import app.store.state.OfferDetailListState;
import app.store.state.OfferDetailState;
import app.store.state.ProductState;
import app.store.state.QuickLinkState;
import app.store.state.TagListState;
import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.DeepLinkHandler;
import app.util2.FacebookEvents;
import app.util2.GlobalDataStore;
import app.util2.Utils;
import app.banner.AppModeSwitcher;
import app.banner.BannerClickHandler;
import app.banner.BrandSiteLauncher;
import app.banner.OfferDetailNavigator;
import app.banner.QuickLinkRouter;
import app.banner.UserProfileUtils;
import app.banner.WhatsHotRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the home sections, passed as both listener arguments to
 * HomeSectionFactory.createMainSections and to each create*Section call, so taps on links,
 * banners, offers and text labels come back to the overrides below.
 */
public class WhatsHotMainVersionTwoFragment extends HomeTabContainerFragment implements QuickLinkListener, IndexListener,
        TextListener,
        BannerListener,
        OfferListener,
        NoOpListener {
    @BindView(R.id.img_topbar_inbox)
    public ImageView imgTopbarInbox;
    @BindView(R.id.img_topbar_logo)
    public ImageView imgTopbarLogo;
    @BindView(R.id.img_topbar_locator)
    public ImageView imgTopbarLocator;
    @BindView(R.id.img_topbar_setting)
    public ImageView imgTopbarSetting;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.tv_topbar_profile)
    public TextView tvTopbarProfile;
    @BindView(R.id.llProfile)
    public LinearLayout llProfile;
    @BindView(R.id.llAppmode)
    public LinearLayout llAppmode;
    @BindView(R.id.rv_main)
    public RecyclerView rvMain;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Recreated on every setupRecyclerView call, always over the same items list, so writes to
     * items only show after a notify call on this adapter.
     */
    public MainAdapter adapter;
    /**
     * Only read here: showLoadingIfNotLoaded shows the indicator while this is false.
     */
    public boolean isPageLoaded;
    /**
     * Raised by each counted fetch method and lowered by each counted response handler;
     * onApiResponseReceived hides the loading indicator when it reaches zero. loadHomeData does
     * not reset it.
     */
    public int pendingApiCount;
    /**
     * Number of product-list requests still outstanding for the recommended section. The
     * recommended-list handler resets it to 0 and raises it once per request group.
     * GetProductListEvent lowers it, and the merge runs only when it hits zero.
     */
    public int pendingRecommendCount = 0;
    /**
     * Passed unchanged to HomeSectionFactory.createMainSections to choose which placeholder
     * sections are built.
     */
    public int sectionType = 6;
    /**
     * Holds headers (ItemRef) and section states in display order; response handlers find their
     * slot by instanceof, so each state type is expected at most once per kind of slot.
     */
    public ArrayList items;
    public ArrayList homeDataList;
    /**
     * Set true once the home banner response has been fully handled, including its deep-link
     * checks.
     */
    public boolean bannerEventDone = true;
    public ModeChangePopup modeChangePopup;
    public final String tag = "WhatsHotMainVersionTwoFragment";
    public View rootView;
    public RecyclerView.LayoutManager layoutManager;
    public Unbinder unbinder;
    @BindView(R.id.civ_topbar_profile)
    public PureCircleImageView civ_topbar_profile;

    /**
     * True when the cached API_STATIC_LAST_MODIFY value differs from the one in the new response,
     * for example cached "A" against response "B". A response without the key yields "", which
     * also counts as a change unless the cached value is "".
     */
    public boolean isStaticLastModifyChanged(AppConfigResponseEvent appConfigResponseEvent) {
        return !new AppConfig().getConfigValue("API_STATIC_LAST_MODIFY").equals(getStaticLastModifyValue
                (appConfigResponseEvent));
    }

    /**
     * Avoids showing the spinner again when the page has already been marked as loaded.
     */
    public final void showLoadingIfNotLoaded() {
        if (!isPageLoaded) {
            showLoading();
        }
    }

    /**
     * Appends a freshly built set of placeholder sections to items and redraws the whole list. It
     * needs adapter to exist before the notify call, which is why reloadHome runs
     * setupRecyclerView first.
     */
    public void refreshItems() {
        if (adapter != null) {
            adapter.clear();
        }

        ArrayList<Object> newItems = buildMainSections();
        for (Object section : newItems) {
            items.add(section);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The fragment is passed twice so it serves both listener slots the factory asks for.
     */
    public ArrayList<Object> buildMainSections() {
        return HomeSectionFactory.createMainSections(
                getContext(),
                sectionType,
                this,
                this
        );
    }


    /**
     * Copies four Dranoto settings from config into AppState; any missing or empty key becomes ""
     * through getConfigString.
     */
    public void applyDranotoConfig(AppConfig appConfig) {
        AppState.dranotoQrCountDownTime = getConfigString(appConfig, AppState.dranotoQrCountDownTimeKey);
        AppState.dranotoQrQueryPeriodTime = getConfigString(appConfig, AppState.dranotoQrQueryPeriodTimeKey);
        AppState.dranotoTransferLimitMax = getConfigString(appConfig, AppState.dranotoDefaultTransferLimitMaxKey);
        AppState.dranotoDaysLeftCounter = getConfigString(appConfig, AppState.dranotoDaysLeftCounterKey);
    }


    /**
     * Copies the eight pedometer URLs, images and email texts, each in English and Zt variants,
     * into AppState, with "" for missing keys.
     */
    public void applyPedometerConfig(AppConfig appConfig) {
        AppState.pedometerWebHomeUrl = getConfigString(appConfig, AppState.pedometerWebHomeKey);
        AppState.pedometerWebSettingUrl = getConfigString(appConfig, AppState.pedometerWebSettingKey);
        AppState.pedometerIntroImgEn = getConfigString(appConfig, AppState.pedometerIntroImgEnKey);
        AppState.pedometerIntroImgZt = getConfigString(appConfig, AppState.pedometerIntroImgZtKey);
        AppState.pedometerEmailContentEn = getConfigString(appConfig, AppState.pedometerEmailContentEnKey);
        AppState.pedometerEmailContentZt = getConfigString(appConfig, AppState.pedometerEmailContentZtKey);
        AppState.pedometerEmailSubjectEn = getConfigString(appConfig, AppState.pedometerEmailSubjectEnKey);
        AppState.pedometerEmailSubjectZt = getConfigString(appConfig, AppState.pedometerEmailSubjectZtKey);
    }

    /**
     * Scans every config entry, and the last one whose key is API_STATIC_LAST_MODIFY wins. For
     * entries [(X, 1), (API_STATIC_LAST_MODIFY, 5)] it returns "5", and with no such entry it
     * returns "".
     */
    public String getStaticLastModifyValue(AppConfigResponseEvent appConfigResponseEvent) {
        ArrayList<AppConfigResponse.Data> data = new ArrayList<>();
        String value = "";
        data = appConfigResponseEvent.getResponse().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getKey().equals("API_STATIC_LAST_MODIFY")) {
                value = data.get(i).getValue();
            }
        }
        return value;
    }

    /**
     * "" when the key is missing or empty. Otherwise the stored text as it is, so a URL or an email
     * text reaches AppState unchanged.
     */
    public String getConfigString(AppConfig appConfig, String key) {
        String value = "";
        if (!TextUtils.isEmpty(appConfig.getConfigValue(key))) {
            value = "" + appConfig.getConfigValue(key);
        }
        return value;
    }

    /**
     * Logs the count and hides the indicator at once when no counted request remains. Whatever the
     * count, it also posts a second hide 2500 ms later on a new Handler, so the spinner goes away
     * even if some response never arrives.
     */
    public final void onApiResponseReceived() {
        logClassName("api count : " + pendingApiCount);
        if (pendingApiCount == 0) {
            hideLoading();
        }

        // Hide the loading indicator again after a short delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2500);
    }

    /**
     * Starts one refresh round: it shows the fab and loading and resets the profile image, then
     * issues requests. Counted requests raise pendingApiCount by five always, one more when
     * shouldLoadMemberData is set, and two more in MB mode. In MB mode with member data, that
     * makes 5 + 1 + 2 = 8 responses to wait for.
     */
    public void loadHomeData() {

        fab.setVisibility(View.VISIBLE);

        showLoadingIfNotLoaded();

        restoreMainBottomBar();

        homeDataList = new ArrayList<>();

        updateProfileImage();

        // Request the app config unless it is already cached
        if (Hawk.get("APP_CONFIG") == null) {
            // The config request is not counted in pendingApiCount. Its response is applied later
            // in the AppConfigResponseEvent handler.
            fetchNotifications();
        } else {
            applyAppConfig();
        }

        fetchHomeBanner();
        fetchCardDetails();
        fetchMbBanners();
        fetchMerchants();
        fetchPromotions();
        // The user profile fetch is uncounted, but fetchStores adds one to the pending count.
        if (AppState.shouldLoadMemberData) {
            ApiClient.getInstance(getContext()).fetchUserProfile();
            fetchStores();
        }

        if (AppModeSwitcher.isMbMode()) {
            fetchOfferCategories();
        }
        if (AppModeSwitcher.isMbMode()) {
            fetchCampaigns();
        }
    }

    /**
     * Builds a new adapter and layout manager over items each time, and adds a scroll listener.
     * Scrolling up shows the app-mode bar, and also shows the fab if it is hidden.
     */
    public void setupRecyclerView() {

        adapter = new MainAdapter(getContext(), items);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        rvMain.setAdapter(adapter);
        rvMain.setLayoutManager(layoutManager);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the top bar follows the sign of each dy delta.
                updateTopBarVisibility(dy);
                if (dy < 0) {
                    if (!fab.isShown()) fab.show();
                }
            }
        });
    }

    /**
     * Order matters here. Icons come first, then the adapter must exist before refreshItems
     * notifies it, and only then are requests fired whose handlers write into items.
     */
    public void reloadHome() {
        refreshTopBarIcons();

        setupRecyclerView();

        refreshItems();

        loadHomeData();
    }


    /**
     * Uses the context field, which onResume assigns before reloadHome calls this through
     * refreshTopBarIcons.
     */
    public void setFabStyle(int resource, int colorId) {
        fab.setImageDrawable(context.getDrawable(resource));
        fab.setBackgroundTintList(ContextCompat.getColorStateList(getActivity().getApplicationContext(), colorId));
    }

    /**
     * Refreshes the top-bar icons and the welcome name, then loads the cached profile photo into
     * the round image.
     */
    public void updateProfileImage() {
        refreshTopBarIcons();

        tvTopbarProfile.setText(UserProfileUtils.getWelcomeName(getContext()));

        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

        if (entireUserProfile != null) {
            // The female outline is used as the placeholder only when gender equals the localized
            // female string; any other, empty or missing gender falls back to the male outline.
            if (entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) && entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), civ_topbar_profile, R.drawable.female_outline);
            } else {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), civ_topbar_profile, R.drawable.male_outline);
            }
        } else {
            // With no cached profile, only the male outline drawable is shown.
            Glide.with(getActivity())
                    .load(R.drawable.male_outline)
                    .into(civ_topbar_profile);
        }

    }


    /**
     * Merges the reserve, regular and food product lists from AppState, sorts them by rank and
     * keeps at most twelve. It then either fills the ProductState slot or removes the recommended
     * header and section when nothing is left.
     */
    public void updateRecommendedProducts() {
        ArrayList<MbProduct> mbProducts = new ArrayList<MbProduct>();
        ArrayList<MbProduct> mbProductsFinal = new ArrayList<MbProduct>();
        DebugLog.logError("Morgan", "setRecommendedProductListAdapter");
        if (AppState.getReserveProductList() != null) {
            DebugLog.logError("Morgan", "P not null:" + AppState.getReserveProductList().size());
            mbProducts.addAll(AppState.getReserveProductList());
        }
        if (AppState.getProductList() != null) {
            DebugLog.logError("Morgan", "w not null:" + AppState.getProductList().size());
            mbProducts.addAll(AppState.getProductList());
        }
        if (AppState.getFoodProductList() != null) {
            DebugLog.logError("Morgan", "F not null:" + AppState.getFoodProductList().size());
            mbProducts.addAll(AppState.getFoodProductList());
        }
        DebugLog.logError("Morgan", "mbProducts:" + mbProducts.size());
        // Sorts in ascending rank order, so rank 1 comes first; ranks come from the recommended
        // list's positions through Utils.applyProductRanks.
        Collections.sort(mbProducts, new Comparator<MbProduct>() {
            @Override
            public int compare(MbProduct o1, MbProduct o2) {
                return o1.getRank() - o2.getRank();
            }
        });
        // Caps the section at twelve. From 15 merged products, indexes 0 to 11 are kept, while 7
        // products are all kept.
        if (mbProducts.size() > 12) {
            for (int i = 0; i < 12; i++) {
                mbProductsFinal.add(mbProducts.get(i));
            }
        } else {
            mbProductsFinal.addAll(mbProducts);
        }

        if (mbProductsFinal.size() != 0) {
            logClassName("mbProductsFinal.size() : " + mbProductsFinal.size());
            for (MbProduct mbProduct : mbProductsFinal) {
                logClassName("mbProducts : " + mbProduct.getBrandName());
            }
            // The section is cached by type before being written into every ProductState slot in
            // items.
            ProductState section = HomeSectionFactory.createProductSection(mbProductsFinal, this);
            GlobalDataStore.cacheByType(section);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ProductState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            // With no products, removes the header whose key matches the recommended-product
            // title, and any ProductState entry, notifying the adapter of each removed index.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ItemRef) {
                    if (((ItemRef) items.get(i)).getKey().equals(getString(R.string.earn_and_redeem_title_recommended_product))) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                if (items.get(i) instanceof ProductState) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Scrolling up (dy below 0) shows the app-mode bar and hides the profile row, and scrolling
     * down does the reverse. A dy of 0 changes nothing.
     */
    public void updateTopBarVisibility(int dy) {
        String currentStatus;
        // Rounds alpha to one decimal: 0.46 times 10 is 4.6, which rounds to 5, and dividing by 10
        // gives 0.5.
        double alpha = Math.round(llAppmode.getAlpha() * 10.0);
        alpha = alpha / 10;
        //scroll up
        if (dy < 0) {
            currentStatus = alpha < 1 ? "showing" : alpha == 1 ? "shown" : "hiding";
            llAppmode.setVisibility(View.VISIBLE);
            llProfile.setVisibility(View.GONE);

        } else if (dy > 0) {
            currentStatus = alpha < 1 ? "showing" : alpha == 1 ? "shown" : "hiding";
            llAppmode.setVisibility(View.GONE);
            llProfile.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Reads home flags and values from AppConfig into AppState. Flags match "true" in any case
     * after null and empty checks.
     */
    public void applyAppConfig() {
        AppConfig appConfig = new AppConfig();
        // Sets isProfileLoaded and modeChanging only to true here; a false or missing value leaves
        // any earlier true in place.
        if (appConfig.getConfigValue(AppState.homeVipBannerKey) != null && !TextUtils.isEmpty(appConfig.getConfigValue(AppState.homeVipBannerKey)) && appConfig.getConfigValue(AppState.homeVipBannerKey).toLowerCase().equals("true")) {
            AppState.isProfileLoaded = true;
        }
        if (appConfig.getConfigValue(AppState.homeMgmBannerKey) != null && !TextUtils.isEmpty(appConfig.getConfigValue(AppState.homeMgmBannerKey)) && appConfig.getConfigValue(AppState.homeMgmBannerKey).toLowerCase().equals("true")) {
            AppState.modeChanging = true;
        }

        // Unlike the two flags above, offlineMode is set both ways, so a missing key turns it off.
        if (appConfig.getConfigValue(AppState.friendGetFriendEventKey) != null && !TextUtils.isEmpty(appConfig.getConfigValue(AppState.friendGetFriendEventKey)) && appConfig.getConfigValue(AppState.friendGetFriendEventKey).toLowerCase().equals("true")) {
            AppState.offlineMode = true;
        } else {
            AppState.offlineMode = false;
        }

        AppState.pedometerWebUrl = getConfigString(appConfig, "BANNER_ROTATION_DURATION");
        AppState.dranotoVoucherNumberMax = getConfigString(appConfig, AppState.dranotoVoucherNumberMaxKey);
        applyPedometerConfig(appConfig);
        applyDranotoConfig(appConfig);

    }

    /**
     * In CKC mode it shows the CKC logo, an info icon for the locator and a fab styled for MB. In
     * MB mode it does the reverse, so the fab always shows the mode it switches to. In any other
     * mode the icons are left unchanged.
     */
    public void refreshTopBarIcons() {
        if (AppModeSwitcher.isCkcMode()) {
            imgTopbarLogo.setImageResource(R.drawable.ckc18_logo_black);
            setFabStyle(R.drawable.mb_icon_btn, R.color.appmode_mb_background);
            imgTopbarLocator.setImageDrawable(context.getDrawable(R.drawable.info_black));

        } else if (AppModeSwitcher.isMbMode()) {
            imgTopbarLogo.setImageResource(R.drawable.mb_logo);
            setFabStyle(R.drawable.ckc_icon_btn, R.color.appmode_ckc_background);
            imgTopbarLocator.setImageDrawable(context.getDrawable(R.drawable.locator_grey));

        }
    }

    @Override
    public void onQuickLinkClick(QuickLinkItem item) {
        if (item == null) {
            return;
        }
        QuickLinkRouter.handleClick(getContext(), item, getContainerId(), this);
    }

    @Override
    public void onBrandClick(BrandListItem item) {}

    /**
     * Delegates the selected index to WhatsHotRouter.routeWhatsHotItem.
     */
    @Override
    public void onIndexSelected(int index) {
        WhatsHotRouter.routeWhatsHotItem(index);
    }

    /**
     * Only STORE_LOCATOR has an action; any other key does nothing.
     */
    @Override
    public void onQuickLinkEdit(QuickLinkItem item) {
        String key = item.getKey();
        switch (key) {
            case "STORE_LOCATOR":
                // Simulates a tap on the locator icon, so it goes through onViewClicked's locator
                // case and posts the same page-change events.
                imgTopbarLocator.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout, binds the views and starts an empty items list. The list stays empty
     * until onResume fills it through reloadHome.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.what_hot_main_3_fragment,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        // The splash banner is requested only while the home has not been marked as refreshed, and
        // this request does not count toward pendingApiCount.
        if (!AppState.isHomeRefreshed) {
            fetchSplashBanner();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind, the bound view fields may no longer be used, so handlers that touch views
        // need the view to exist.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppConfigResponseEvent appConfigResponseEvent) {
        if (appConfigResponseEvent.isSuccess()) {
            boolean isStaticChanged = isStaticLastModifyChanged(appConfigResponseEvent);
            AppState.staticConfigChanged = isStaticChanged;
            Hawk.put("APP_CONFIG", appConfigResponseEvent.getResponse());
            applyAppConfig();

        } else {
            showErrorDialog(appConfigResponseEvent.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume rebuilds the adapter and placeholders and re-requests all sections through
     * reloadHome. It then refreshes the profile image and bottom bar once more.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Must be set before reloadHome, because setFabStyle and the fetch methods use this field.
        context = getContext();

        AnalyticsEvents.logScreenView(getActivity(), "ckc/home");

        reloadHome();
        logClassName("whatshot fragment onresume");

        updateProfileImage();
        this.restoreMainBottomBar();
        // When the app code is CKC, the icons are refreshed a second time after the reload.
        if (AppState.getAppCode().equals("CKC")) {
            refreshTopBarIcons();
        }
    }

    @OnClick({R.id.img_topbar_inbox,
            R.id.img_topbar_locator,
            R.id.llProfile,
            R.id.fab,
            R.id.img_topbar_setting
    })
    public void onViewClicked(View view) {
        BaseAdapterEvent baseAdapterEvent;
        switch (view.getId()) {
            case R.id.img_topbar_inbox:
                // Only a logged-in user is sent to page 1. Otherwise login is requested and an
                // inbox deep link tied to this activity is stored.
                if (UserProfileUtils.isLoggedIn()) {
                    baseAdapterEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    baseAdapterEvent.setPosition(1);
                    WhatsHotGoToInboxUpdateEvent whatsHotGoToInboxUpdateEvent = new WhatsHotGoToInboxUpdateEvent();
                    MyApplication.getInstance().eventBus.post(baseAdapterEvent);
                    MyApplication.getInstance().eventBus.post(whatsHotGoToInboxUpdateEvent);
                } else {
                    UserProfileUtils.requireLogin(getContext());
                    DeepLinkHandler.setDeepLink(new Pair<>("inbox", getActivity()));
                }
                break;
            case R.id.img_topbar_setting:
                // Settings and locator both select page 4 and differ only in the follow-up event
                // they post.
                baseAdapterEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                baseAdapterEvent.setPosition(4);
                WhatsHotGoToSettingUpdateEvent whatsHotGoToSettingUpdateEvent = new WhatsHotGoToSettingUpdateEvent();
                MyApplication.getInstance().eventBus.post(baseAdapterEvent);
                MyApplication.getInstance().eventBus.post(whatsHotGoToSettingUpdateEvent);
                break;
            case R.id.img_topbar_locator:
                baseAdapterEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                baseAdapterEvent.setPosition(4);
                WhatsHotGoToLocatorUpdateEvent whatsHotGoToLocatorUpdateEvent = new WhatsHotGoToLocatorUpdateEvent();
                MyApplication.getInstance().eventBus.post(baseAdapterEvent);
                MyApplication.getInstance().eventBus.post(whatsHotGoToLocatorUpdateEvent);
                break;
            case R.id.llProfile:
                UserProfileUtils.requireLogin(getContext());
                break;
            case R.id.fab:
                AppModeSwitcher.restoreSavedMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextClick(String label) {
        BrandSiteLauncher.openBrandSite(getContext(), label);
    }

    @Override
    public void onOfferClick(OfferDetailItem item) {
        showLoading();
        OfferDetailNavigator.openOfferDetail(getContext(), item);
    }

    /**
     * Requests the app config, and this request is not counted in pendingApiCount.
     */
    public void fetchNotifications() {
        ApiClient.getInstance(context).getAppConfig();
    }

    /**
     * Like the other counted fetch methods below, it raises pendingApiCount before issuing the
     * request, so the matching handler's decrement balances it.
     */
    public void fetchCampaigns() {
        pendingApiCount++;
        ApiClient.getInstance(context).fetchPopularStoreBrands(3, false);
    }

    public void fetchStores() {
        pendingApiCount++;
        ApiClient.getInstance(context).fetchOfferHistoryList(0, 10);
    }

    public void fetchMbBanners() {
        pendingApiCount++;
        ApiClient.getInstance(context).getMbBanners();
    }

    public void fetchCardDetails() {
        pendingApiCount++;
        ApiClient.getInstance(context).fetchHomepageQuickLinks();
    }

    @Override
    public void onBannerClick(Banner item) {
        BannerClickHandler.handleBannerClick(getContext(), item);
    }

    public void fetchPromotions() {
        pendingApiCount++;
        ApiClient.getInstance(context).getPromotions();
    }

    public void fetchMerchants() {
        pendingApiCount++;
        ApiClient.getInstance(context).fetchProductRecommendList();
    }

    /**
     * Requests SPLASH banners without touching pendingApiCount; onCreateView and the deep-link
     * paths below call it.
     */
    public void fetchSplashBanner() {
        ApiClient.getInstance(context).fetchHomeBannerList("SPLASH");
    }

    public void fetchOfferCategories() {
        pendingApiCount++;
        ApiClient.getInstance(context).getOfferCategories();

    }

    public void fetchHomeBanner() {
        pendingApiCount++;
        DebugLog.logError(tag, "call getBanner");
        ApiClient.getInstance(context).fetchHomeBannerList("HOME");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeBannerResponseEvent event) {
        pendingApiCount--;
        onApiResponseReceived();

        if (event.isSuccess() && event.getResponse() != null && event.getResponse().getData() != null
                && event.getResponse().getData().size() != 0) {
            BannerListState section = HomeSectionFactory.createHomeBannerSection(event.getResponse().getData(), this);
            GlobalDataStore.cacheByType(section);
            // Every BannerListState entry in items is replaced by the new section and redrawn at
            // its own index.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BannerListState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }
        }

        // A pending payload opens each HOME banner whose id equals it and whose action is
        // URLENCRYPT. A null response or data throws inside the try and is caught, and the payload
        // is cleared either way, so it is tried only once.
        if (DeepLinkHandler.hasPayload()) {
            try {
                for (Banner banner : event.getResponse().getData()) {
                    if (banner.getType().equalsIgnoreCase("HOME")
                            && banner.getId().equals(DeepLinkHandler.getPayload())
                            && banner.getActionType().equals("URLENCRYPT")) {
                        BannerClickHandler.handleBannerClick(context, banner);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeepLinkHandler.clearPayload();
        }

        // For a logged-in user, a pending deep link opens the matching URLENCRYPT home banner as
        // an encrypted URL. When isMgmEligible is set, the splash banner is fetched again and that
        // flag is reset instead. A failed response carries no data, so no banner matches then.
        ArrayList<Banner> banners = event.getResponse() != null && event.getResponse().getData() != null
                ? event.getResponse().getData() : new ArrayList<Banner>();
        if (UserProfileUtils.isLoggedIn()) {
            if (DeepLinkHandler.hasDeepLink()) {
                if (!AppState.isMgmEligible) {
                    for (Banner banner : banners) {
                        if (banner
                                .getType()
                                .equalsIgnoreCase("HOME")
                                && banner.getActionType().equals("URLENCRYPT")
                                && banner.getId().equals(DeepLinkHandler.getPendingBanner().getId())) {
                            ((BaseActivity) getActivity()).openEncryptedUrl(banner.getEncryptMbid
                                    (), banner.getUrl());
                            DeepLinkHandler.clearDeepLink();
                        }
                    }
                } else {
                    AppState.isWalletSyncing = true;
                    fetchSplashBanner();
                    DeepLinkHandler.clearDeepLink();
                    AppState.isMgmEligible = false;
                }
            } else {
                // With no pending session id, a URLENCRYPT_TICKET banner whose id equals
                // pendingTicketBannerId is opened once, and pendingTicketBannerId is then cleared so
                // it does not open again.
                if (TextUtils.isEmpty(AppState.pendingSessionId)) {
                    for (Banner banner : banners) {
                        if (banner.getType().equalsIgnoreCase("HOME")
                                && banner.getActionType().equals("URLENCRYPT_TICKET")
                                && banner.getId().equals(AppState.pendingTicketBannerId)) {
                            BannerClickHandler.handleBannerClick(context, banner);
                            AppState.pendingTicketBannerId = "";
                        }
                    }
                }
            }
        }
        // Marked even when the response failed or held no banners.
        bannerEventDone = true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickLinkAtWhatsHotResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        if (event.isSuccess()) {
            QuickLinkState section = HomeSectionFactory.createQuickLinkSection(event.getResponse().getData(), this);
            GlobalDataStore.cacheByType(section);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof QuickLinkState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            this.showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StaticBannerResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        if (event.isSuccess() && event.getResponse() != null && event.getResponse().getData() != null
                && event.getResponse().getData().size() != 0) {
            if (event.getType().equals("B")) {
                AppState.staticBannerEventFallback = event;
            } else {
                BannerState section = HomeSectionFactory.createStaticBannerSection(event.getResponse().getData(), this);
                GlobalDataStore.cacheByType(section);
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof BannerState) {
                        items.set(i, section);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            // For an empty or failed response, only type M removes BannerState entries; other
            // types leave the placeholder as built.
            if (event.getType().equals("M")) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof BannerState) {
                        items.remove(items.get(i));
                        adapter.notifyItemRemoved(i);
                    }
                }
            }
        }

        ArrayList<Banner> banners = event.getResponse() != null && event.getResponse().getData() != null
                ? event.getResponse().getData() : new ArrayList<Banner>();
        // Same deep-link rule as the home banner handler, but any URLENCRYPT banner with the
        // pending id matches, whatever its type.
        if (UserProfileUtils.isLoggedIn() && DeepLinkHandler.hasDeepLink()) {
            if (!AppState.isMgmEligible) {
                for (Banner banner : banners) {
                    if (banner.getActionType().equals("URLENCRYPT") && banner.getId().equals(DeepLinkHandler.getPendingBanner().getId())) {
                        ((BaseActivity) getActivity()).openEncryptedUrl(banner.getEncryptMbid(), banner.getUrl());
                        DeepLinkHandler.clearDeepLink();
                    }
                }
            } else {
                AppState.isWalletSyncing = true;
                fetchSplashBanner();
                DeepLinkHandler.clearDeepLink();
                AppState.isMgmEligible = false;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PromotionDetailListResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        if (event.isSuccess() && event.getResponse().getData().size() > 0) {
            OfferDetailState section = HomeSectionFactory.createOfferSection(event.getResponse().getData(), this);
            GlobalDataStore.cacheByType(section);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof OfferDetailState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }

        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ItemRef) {
                    if (((ItemRef) items.get(i)).getKey().equals(getString(R.string.earn_and_redeem_title_2))) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                if (items.get(i) instanceof OfferDetailState) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagListResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        // While isVip is set, a synthetic tag with id "vip" is inserted at the front of
        // the response list itself, so the list handed to the factory starts with it.
        if (event.isSuccess()) {
            if (AppState.isVip) {
                TagList vipTag = new TagList();
                vipTag.setId("vip");
                event.getResponse().getData().add(0, vipTag);
            }
            TagListState section = HomeSectionFactory.createTagSection(event.getResponse().getData());
            GlobalDataStore.cacheByType(section);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof TagListState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            // On failure the TagListState placeholder stays and a general dialog shows the
            // message.
            this.showGeneralDialog("", event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandPopularResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        if (event.isSuccess()) {
            BrandListState section = HomeSectionFactory.createBrandSection(event.getResponse().getData());
            GlobalDataStore.cacheByType(section);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BrandListState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HistoryDetailListResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        if (event.isSuccess() && event.getResponse().getData().size() > 0) {
            OfferDetailListState section = HomeSectionFactory.createOfferHighlightSection(event.getResponse().getData(),
                    this);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof OfferDetailListState) {
                    items.set(i, section);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ItemRef) {
                    if (((ItemRef) items.get(i)).getKey().equals(getString(R.string.earn_and_redeem_title_recentview))) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                if (items.get(i) instanceof OfferDetailListState) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final Page1SelectedEvent event) {
        restoreMainBottomBar();
        loadHomeData();
        updateProfileImage();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GetProductListEvent event) {
        if (event.isSuccess()) {
            DebugLog.logError("Morgan", "recommendedProductAPICount Event type:" + event.getBrandType());
            // Type 0 goes to the reserve list, 1 to the regular list and 2 to the food list. Any
            // other type stores nothing but still lowers the counter.
            switch (event.getBrandType()) {
                case 0:
                    AppState.setReserveProductList(event.getMbProduct());
                    AppState.setReserveProductList(Utils.applyProductRanks(AppState.getReserveProductList()));
                    break;
                case 1:
                    AppState.setProductList(event.getMbProduct());
                    AppState.setProductList(Utils.applyProductRanks(AppState.getProductList()));
                    break;
                case 2:
                    AppState.setFoodProductList(event.getMbProduct());
                    AppState.setFoodProductList(Utils.applyProductRanks(AppState.getFoodProductList()));
                    break;
            }

            // The merge runs only on the success that brings the counter to zero. With two
            // outstanding requests, the second success triggers it. A failed event does not lower
            // the counter, so the merge then waits.
            if (--pendingRecommendCount == 0) {
                logClassName("recommendedProductApiCount = 0");

                updateRecommendedProducts();
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecommendedProductListResponseEvent event) {
        pendingApiCount--;

        onApiResponseReceived();

        if (event.isSuccess() && event.getResponse() != null && event.getResponse().getData() != null
                && event.getResponse().getData().size() != 0) {
            ArrayList<RecommendListItem> mRecommendedListItems = event.getResponse().getData();

            // Ranks follow list order starting at 1, so the third item gets rank 3. The merge sort
            // later uses these ranks.
            for (int i = 0; i < mRecommendedListItems.size(); i++) {
                mRecommendedListItems.get(i).setRank(i + 1);
            }

            handleMessage("current app mode recommend : " + AppState.getAppCode());
            AppState.setRecommendList(mRecommendedListItems);
            // Reset before the requests are counted, so each response round starts from zero.
            pendingRecommendCount = 0;
            String ckcProductSkus = "!";
            String ccplusProductSkus = "!";
            String ccplusFoodProductSkus = ":relevance";
            boolean isCkcExist = false;
            boolean isCcplusExist = false;
            boolean isCcplusFoodsExist = false;
            // Only the first ten items are sent. A list of 14 yields count 10, and a list of 6
            // yields count 6.
            int count = mRecommendedListItems.size() <= 10 ? mRecommendedListItems.size() : 10;
            int total = 0;
            // PNS and WTCHK items are joined with commas. Every other code is appended as ":code:"
            // plus the SKU, and total counts those items.
            for (int initVal = 0; initVal < count; initVal++) {
                if (mRecommendedListItems.get(initVal).getBuCode().equals("PNS")) {
                    ckcProductSkus = ckcProductSkus + "," + mRecommendedListItems.get(initVal).getProductSku();
                    isCkcExist = true;

                } else if (mRecommendedListItems.get(initVal).getBuCode().equals("WTCHK")) {
                    ccplusProductSkus = ccplusProductSkus + "," + mRecommendedListItems.get(initVal).getProductSku
                            ();
                    isCcplusExist = true;

                } else {
                    total++;
                    ccplusFoodProductSkus = ccplusFoodProductSkus + ":code:" + mRecommendedListItems.get(initVal)
                            .getProductSku();
                    isCcplusFoodsExist = true;
                }

            }
            // Strips the marker prefix: SKUs A and B give "!,A,B", which becomes "A,B", and with
            // no items "!" becomes "".
            String ckcFinalProductSkus = ckcProductSkus.replace("!,", "").replace("!", "");
            String ccplusFinalProductSkus = ccplusProductSkus.replace("!,", "").replace("!", "");
            // Each group with at least one SKU adds one expected response. When the app code is
            // CKC, the CKC variant of each product fetch is used.
            if (isCkcExist) {
                pendingRecommendCount++;
                if (AppState.getAppCode().equals("CKC")) {
                    ApiClient.getInstance(context).fetchCkcTelvovexProductList(ckcFinalProductSkus);
                } else {
                    ApiClient.getInstance(context).fetchTelvovexProductList(ckcFinalProductSkus);
                }
            }
            if (isCcplusExist) {
                pendingRecommendCount++;
                if (AppState.getAppCode().equals("CKC")) {
                    ApiClient.getInstance(context).fetchCkcWatsonsProductList(ccplusFinalProductSkus);
                } else {
                    ApiClient.getInstance(context).fetchWatsonsProductList(ccplusFinalProductSkus);
                }
            }
            // The food search always uses the plain fetch, passing the joined query and the number
            // of food items.
            if (isCcplusFoodsExist) {
                pendingRecommendCount++;
                ApiClient.getInstance(context).searchFortressProducts(ccplusFoodProductSkus, total);
            }
            DebugLog.logError("Morgan", "recommendedProductAPICount:" + pendingRecommendCount);
        } else {
            // On failure or an empty list, it sets isRefreshingToken and removes the recommended
            // header and ProductState section.
            AppState.isRefreshingToken = true;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ItemRef) {
                    if (((ItemRef) items.get(i)).getKey().equals(getString(R.string.earn_and_redeem_title_recommended_product))) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                if (items.get(i) instanceof ProductState) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateLayoutAfterChangeModeUpdateEvent event) {
        showLoading();
        ((MainActivity) getActivity()).resetPagerAdapter();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChangeModeUpdateEvent event) {
        modeChangePopup.dismissDialog();

        if (!event.isSameModeSelected()) {
            AppModeSwitcher.restoreSavedMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecommendProductViewAllClickEvent event) {
        CKC_AllProductListFragment ckc_allProductListFragment = new CKC_AllProductListFragment();
        ckc_allProductListFragment.pageTitle = getString(R.string.product_list_recommended_product_title);
        ckc_allProductListFragment.whatsHotFragment = this;
        ckc_allProductListFragment.regularProducts = AppState.getProductList();
        ckc_allProductListFragment.featuredProducts = AppState.getReserveProductList();
        ckc_allProductListFragment.specialProducts = AppState.getFoodProductList();
        addFragment(ckc_allProductListFragment, getContainerId());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecommendProductItemClickEvent event) {
        // The view event is logged only for a non-null product. The fields set on the detail
        // fragment below read the product without that check.
        if (event.getProduct() != null) {
            FacebookEvents.getInstance().logViewRecommended(event.getProduct().getProductName(), event.getProduct().getCode(), event.getProduct().getPrice().getValue() + "", event.getProduct().getBuName());
        }

        CKC_ProductDetailFragment ckc_productDetailFragment = new CKC_ProductDetailFragment();
        ckc_productDetailFragment.product = event.getProduct();
        ckc_productDetailFragment.buType = event.getProduct().getBuType();
        ckc_productDetailFragment.productCode = event.getProduct().getCode();
        addFragment(ckc_productDetailFragment, getContainerId());
    }

}
