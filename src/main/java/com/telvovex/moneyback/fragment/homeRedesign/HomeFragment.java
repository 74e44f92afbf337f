/*
 * Runs the home screen: it binds the views, fills a RecyclerView with section objects from
 * HomeSectionFactory, and then starts ApiClient requests whose answers come back as EventBus
 * events handled by the onMessageEvent overloads. Each handler finds its section in the shared
 * items list by instanceof, replaces or removes it, and notifies HomeMainAdapter at that position.
 * The pendingRequests counter goes up in most request methods and down in most handlers, and
 * checkLoadingComplete hides the activity's loader once it falls to zero or below. onResume drives
 * reload, which builds a fresh adapter, starts the loads and then adds the placeholder sections
 * that later responses fill. State is shared through static AppState fields and Hawk keys such as
 * APP_CONFIG, BRAND_LIST and ENTIRE_USER_PROFILE.
 */
package com.telvovex.moneyback.fragment.homeRedesign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.EarnAndRedeemOfferSearch;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreAllLocationsFragment;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreLocationFragment;
import com.telvovex.moneyback.fragment.history.HistoryMainFragment;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.HomeMainAdapter;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxMainFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.StoreMerchantsNearYou;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.DistrictNearYouEvent;
import com.telvovex.moneyback.rest.event.DistrictResponseEvent;
import com.telvovex.moneyback.rest.event.GPSChangeEvent;
import com.telvovex.moneyback.rest.event.GreetingMessageEvent;
import com.telvovex.moneyback.rest.event.HistoryDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.event.HomeFloatBtnEvent;
import com.telvovex.moneyback.rest.event.MemberSubscriptionResponseEvent;
import com.telvovex.moneyback.rest.event.MiddleBannerResponseEvent;
import com.telvovex.moneyback.rest.event.Offer.OfferTabSelectEvent;
import com.telvovex.moneyback.rest.event.OfferListEvent;
import com.telvovex.moneyback.rest.event.OnVIPChangeEvent;
import com.telvovex.moneyback.rest.event.QuickLinkAtWhatsHotResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.event.StoreMerchantsNearYouResponseEvent;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import com.telvovex.moneyback.rest.model.response.GreetingMessageResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;
import com.telvovex.moneyback.updateEvent.HomeUpdateLikeCountEvent;
import com.telvovex.moneyback.updateEvent.InboxListCountUpdateEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.Page1SelectedEvent;
import com.telvovex.moneyback.updateEvent.PointReviewClicklListner;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;
import com.telvovex.moneyback.updateEvent.UpdateLayoutAfterChangeModeUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotMainRefreshEvent;
import com.telvovex.moneyback.view.CustomRoundedImageView;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.ui.home.listener.BannerListener;
import app.ui.home.listener.IndexListener;
import app.ui.home.listener.MerchantListener;
import app.ui.home.listener.OfferListener;
import app.ui.home.listener.PopularLocationListener;
import app.ui.home.listener.QuickLinkListener;
import app.ui.home.listener.TextListener;
import app.ui.home.factory.HomeSectionFactory;
import app.store.state.BannerListState;
import app.store.state.BannerState;
import app.store.state.BrandListState;
import app.store.state.ItemRef;
import app.store.state.MutableItemRef;
import app.store.state.OfferDetailArrayState;
import app.store.state.OfferDetailState;
import app.store.state.QuickLinkState;
import app.store.state.StoreMerchantState;
import app.store.state.StorePopularLocationState;
import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.DeepLinkHandler;
import app.util2.GlobalDataStore;
import app.util2.LocationPermissions;
import app.util2.ThrottleGate;
import app.util2.Utils;
import app.banner.AppModeSwitcher;
import app.banner.BannerClickHandler;
import app.banner.BrandSiteLauncher;
import app.banner.QuickLinkRouter;
import app.banner.UserProfileUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the seven listener interfaces itself and passes this into HomeSectionFactory, so taps
 * on quick links, banners, offers, locations, merchants, brands and index rows in any section come
 * back to the handler methods below.
 */
public class HomeFragment extends BaseFragment implements QuickLinkListener, TextListener, IndexListener, BannerListener, OfferListener, PopularLocationListener, MerchantListener {

    @BindView(R.id.ivShadow)
    public ImageView ivShadow;
    public View rootView;
    /**
     * Captured from getContext() in onCreateView, before initViews runs. Request helpers, view
     * sizing and openOffersTab all read this field, and openOffersTab also casts it to
     * MainActivity.
     */
    public Context context;
    @BindView(R.id.rlWhiteBar)
    public RelativeLayout rlWhiteBar;
    @BindView(R.id.tvWelecomeTitle)
    public TextView tvWelecomeTitle;
    @BindView(R.id.tvWelecomeTitleLog)
    public TextView tvWelecomeTitleLog;
    @BindView(R.id.tvUserName)
    public TextView tvUserName;
    @BindView(R.id.tvUserName1)
    public TextView tvUserName1;
    @BindView(R.id.llWithoutLogin)
    public RelativeLayout llWithoutLogin;
    @BindView(R.id.llLogin)
    public RelativeLayout llLogin;
    @BindView(R.id.tvJohnNow)
    public TextView tvJohnNow;
    @BindView(R.id.rvMain)
    public RecyclerView rvMain;
    /**
     * Raw list of mixed section objects (ItemRef, BannerState, OfferDetailState and others),
     * handed by reference to HomeMainAdapter in setupRecycler. Handlers change entries in place,
     * so each set or remove must be followed by the matching adapter notify call at the same
     * index, or the adapter's positions drift from the list.
     */
    public ArrayList items;
    @BindView(R.id.ivUserIcon)
    public CustomRoundedImageView ivUserIcon;
    @BindView(R.id.llLogin1)
    public RelativeLayout llLogin1;

    @BindView(R.id.ivVipLogo)
    public ImageView ivVipLogo;
    @BindView(R.id.ivVipLogo1)
    public ImageView ivVipLogo1;
    @BindView(R.id.ivSearch)
    public ImageView ivSearch;
    @BindView(R.id.ivInbox)
    public ImageView ivInbox;
    @BindView(R.id.ivInboxUnred)
    public ImageView ivInboxUnred;
    @BindView(R.id.ivTopBackGround)
    public ImageView ivTopBackGround;
    @BindView(R.id.ivstoreloc)
    public ImageView ivstoreloc;
    /**
     * Background of ivSearch, cast to TransitionDrawable in initViews. The non-VIP collapse path
     * starts its transition and expanding resets it; callers null-check it.
     */
    public TransitionDrawable searchTransition;
    /**
     * Background of ivInbox, handled the same way as searchTransition.
     */
    public TransitionDrawable inboxTransition;
    @BindView(R.id.sv_view)
    public NestedScrollView svView;
    @BindView(R.id.home_redesign_enjoy_title)
    public TextView home_redesign_enjoy_title;
    /**
     * Recreated on every setupRecycler call, so each resume swaps in a new adapter over the same
     * items list.
     */
    public HomeMainAdapter adapter;
    /**
     * Number of requests still waiting for an answer. It can drop below zero, because some
     * handlers decrement for responses this fragment never counted; checkLoadingComplete treats
     * any value up to zero as idle.
     */
    public int pendingRequests;

    /**
     * Chooses between the two branches of the OfferListEvent handler. While false, a response
     * replaces every OfferDetailState with a new selected, expanded one. Once onIndexSelected has
     * set it for a second page, responses update the existing selected state and the view-all row
     * instead.
     */
    public boolean offersLoaded;
    /**
     * Latest page of home offers, cleared and refilled on each OfferListEvent. The first-load
     * branch assigns this same list object to the new OfferDetailState, so later clear and addAll
     * calls change the list that state holds.
     */
    public ArrayList<OfferDetailItem> offers;
    /**
     * Comma-separated banner positions for the next fetchHomeBannerList call. onCreateView may
     * start it with SPLASH, requestBanners appends HOME, sends it and resets it to an empty
     * string. Example: a null value becomes SPLASH, then SPLASH,HOME is sent, then the field is
     * empty again.
     */
    public String bannerPositions;

    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.ibFloatBtn)
    public ImageButton ib_Lite_Mode_Float_Btn;


    /**
     * First banner from the last non-empty HomeFloatBtnEvent; the floating button is made visible
     * only after this field is set, and a tap hands it to BannerClickHandler.
     */
    public Banner floatBanner;

    /**
     * The single registered one-shot location listener, or null. startLocationUpdates removes any
     * old one before registering, and onPause unregisters it and clears the field.
     */
    private LocationListener locationListener;

    public final String logTag = "HomeFragment";


    /**
     * Static so the anonymous LocationListener can bump the counter through HomeFragment.this. It
     * uses post-increment and returns the value before the bump: from 2 it returns 2 and leaves 3.
     */
    public static int incrementPending(HomeFragment fragment) {
        return fragment.pendingRequests++;
    }


    /**
     * Compares the API_STATIC_LAST_MODIFY value that AppConfig currently reports with the one in
     * the new response. The AppConfigResponseEvent handler calls it before storing the response
     * under APP_CONFIG, so the comparison is between the held value and the incoming one.
     */
    public boolean isStaticConfigChanged(AppConfigResponseEvent appConfigResponseEvent) {
        AppConfig appConfig = new AppConfig();
        return !appConfig.getConfigValue("API_STATIC_LAST_MODIFY").equals(getLastModifyValue(appConfigResponseEvent));
    }

    /**
     * Called last in reload, after loadAll has started the requests. It appends a fresh set of
     * placeholder sections to items and redraws the whole list; later responses find these
     * placeholders by type and replace them.
     */
    public void refreshItems() {
        if (adapter != null) {
            adapter.clear();
        }

        // Load items
        ArrayList homeItems = buildItems();
        // Appends one by one to the list the adapter already holds, rather than replacing the
        // reference, so the adapter built in setupRecycler keeps seeing the same list.
        for (Object item : homeItems) {
            items.add(item);
        }

        // Update adapter
        adapter.notifyDataSetChanged();
    }


    /**
     * Passes itemLimit (6 unless changed) and this fragment three times as listener arguments; the
     * returned list holds the section placeholders in display order.
     */
    public ArrayList buildItems() {
        return HomeSectionFactory.createHomeSections(context, itemLimit, this, this, this);
    }

    /**
     * Copies four banner settings from the config into AppState. readPref turns a missing or empty
     * value into an empty string, so none of these fields is left null by this method.
     */
    public void applyBannerSettings(AppConfig config) {
        AppState.bannerSetting1 = readPref(config, AppState.bannerSettingKey1);
        AppState.bannerSetting2 = readPref(config, AppState.bannerSettingKey2);
        AppState.bannerSetting3 = readPref(config, AppState.bannerSettingKey3);
        AppState.bannerSetting4 = readPref(config, AppState.bannerSettingKey4);
    }

    /**
     * Same as applyBannerSettings, but for the eight offer settings.
     */
    public void applyOfferSettings(AppConfig config) {
        AppState.offerSetting1 = readPref(config, AppState.offerSettingKey1);
        AppState.offerSetting2 = readPref(config, AppState.offerSettingKey2);
        AppState.offerSetting3 = readPref(config, AppState.offerSettingKey3);
        AppState.offerSetting4 = readPref(config, AppState.offerSettingKey4);
        AppState.offerSetting5 = readPref(config, AppState.offerSettingKey5);
        AppState.offerSetting6 = readPref(config, AppState.offerSettingKey6);
        AppState.offerSetting7 = readPref(config, AppState.offerSettingKey7);
        AppState.offerSetting8 = readPref(config, AppState.offerSettingKey8);
    }

    /**
     * Scans the response's config entries for API_STATIC_LAST_MODIFY. If the key appears more than
     * once, the last entry wins; if it is absent, the result is an empty string.
     */
    public String getLastModifyValue(AppConfigResponseEvent appConfigResponseEvent) {
        String lastModify = "";
        ArrayList<AppConfigResponse.Data> configList = new ArrayList<>();
        configList = appConfigResponseEvent.getResponse().getData();

        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getKey().equals("API_STATIC_LAST_MODIFY")) {
                lastModify = configList.get(i).getValue();
            }
        }
        return lastModify;
    }


    /**
     * Returns the config value for the key, or an empty string when it is null or empty, because
     * TextUtils.isEmpty covers both. Example: a null value gives an empty string, and the value
     * 5000 gives 5000.
     */
    public String readPref(AppConfig config, String key) {
        String value = "";
        if (!TextUtils.isEmpty(config.getConfigValue(key))) {
            value += config.getConfigValue(key);
        }
        return value;
    }

    /**
     * Switches MainActivity's pager to page 3. The cast assumes the fragment's context is a
     * MainActivity.
     */
    public void openOffersTab() {
        if (((MainActivity) context).viewPager != null) {
            ((MainActivity) context).viewPager.setCurrentItem(3);
        }
    }


    /**
     * Only hides the loader when the host really is a MainActivity, and it checks for zero or
     * below, not equality, so a negative count also ends the loader.
     */
    public final void checkLoadingComplete() {
        logClassName("api count : " + pendingRequests);
        if (pendingRequests <= 0 && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLoadingIfIdle();
        }
    }

    /**
     * Starts every home data load in a fixed order. Config flags come from the cached APP_CONFIG
     * when present; otherwise the config is requested and flags are loaded when its event arrives.
     * Then banners, quick links, the float banner and page 1 of offers are requested, then either
     * a location fix or random popular locations. In MB mode the member subscription and latest
     * brands follow. Offer cards and the profile icon are refreshed last.
     */
    public void loadAll() {
        onPostLayout();
        updateVipLogo();
        // Without a cached config, loadConfigFlags runs later from the AppConfigResponseEvent
        // handler, so AppState flags keep their old values until that answer arrives.
        if (Hawk.get("APP_CONFIG") == null) {
            requestAppConfig();
        } else {
            loadConfigFlags();
        }
        // Despite its name, requestBrands fetches the homepage quick links; the brand list comes
        // from requestHomeData.
        requestBanners();
        requestBrands();
        requestSplashData();
        // Resets the paging state before the request, so the first page is asked for with ids
        // taken from an empty offers list. The answer then takes the first-load branch, which
        // replaces the OfferDetailState section.
        offersLoaded = false;
        offers.clear();
        offerPage = 1;
        requestOfferList();
        // Both permission and GPS must be on to try a location fix. Otherwise the RANDOM
        // popular-location list is fetched instead of the district and merchant chain.
        if (LocationPermissions.hasLocationPermission(context) && LocationPermissions.isGpsEnabled(context)) {
            startLocationUpdates();
        } else {
            requestRandomOffers();
        }

        // The subscription request needs a logged-in user with a stored profile, while the
        // latest-brands request runs for every MB-mode visit.
        if (AppModeSwitcher.isMbMode()) {
            if (AppState.isLoggedIn) {
                requestLoginToken();
            }
            requestHomeData();
        }
        // Runs before refreshItems has added any OfferDetailState, so on this call the loop may
        // find nothing to update. If GlobalDataStore has no offer details yet, it keeps retrying
        // every 3 seconds.
        updateOfferCards();

        // Chooses the placeholder under the profile image: the female outline when the stored
        // gender equals the localized female string, and the male outline otherwise. With no
        // stored profile, Glide just shows the male outline.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (entireUserProfile != null) {
            if (entireUserProfile.getUserProfile() != null && !TextUtils.isEmpty(entireUserProfile.getUserProfile().getGender()) && entireUserProfile.getUserProfile().getGender().equals(getString(R.string.account_profile_page_child_gender_female))) {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), ivUserIcon, R.drawable.female_outline);
            } else {
                Utils.loadImage(entireUserProfile.getUserProfileImage(), ivUserIcon, R.drawable.male_outline);
            }
        } else {
            Glide.with(getActivity()).load(R.drawable.male_outline).into(ivUserIcon);
        }
    }

    /**
     * Builds a new adapter over the shared items list, with this fragment's container id, and sets
     * a vertical LinearLayoutManager. It runs on every resume, so the adapter never outlives one
     * reload.
     */
    public void setupRecycler() {
        adapter = new HomeMainAdapter(context, items, getId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(adapter);
    }


    /**
     * Order matters: the header is set from login state, a new adapter is attached before loadAll
     * starts requests, and refreshItems then adds the placeholders that responses replace.
     */
    public void reload() {
        AnalyticsEvents.logScreenView(getActivity(), "home");
        updateHeader();
        setupRecycler();
        loadAll();
        refreshItems();
    }


    /**
     * The 50-unit icon gets a 25-unit corner radius, half its width, so it draws as a circle. The
     * collapsed look shrinks it to 40 with radius 20, keeping the same ratio.
     */
    public void initViews() {
        setMainBottomBarVisible(true);
        searchTransition = (TransitionDrawable) ivSearch.getBackground();
        inboxTransition = (TransitionDrawable) ivInbox.getBackground();
        ivUserIcon.requestLayout();
        // Sizes go through Utils.toPixelsByXdpi, so the 50 here is a density-scaled value rather
        // than raw pixels.
        ivUserIcon.getLayoutParams().width = Utils.toPixelsByXdpi(50.0F, context);
        ivUserIcon.getLayoutParams().height = Utils.toPixelsByXdpi(50.0F, context);
        ivUserIcon.setCornerRadius(Utils.toPixelsByXdpi(25.0F, context));
        // The collapsed flag makes each look change run once per crossing of the 10-pixel line,
        // not on every scroll event. Example: scrolling from 0 to 40 collapses once, further
        // scrolling to 300 does nothing, and scrolling back to 5 expands once.
        svView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Expanded look: faded white bar, no shadow, a 50-unit icon, the second crown
                // hidden, the small name transparent, the search and inbox icons reset, the
                // store-locator icon tinted white and the floating action button shown.
                if (scrollY <= 10) {
                    if (collapsed) {
                        collapsed = false;
                        Utils.animateBackgroundFade(context, rlWhiteBar);

                        ivShadow.setVisibility(View.GONE);
                        ivUserIcon.requestLayout();
                        ivUserIcon.getLayoutParams().width = Utils.toPixelsByXdpi(50.0F, context);
                        ivUserIcon.getLayoutParams().height = Utils.toPixelsByXdpi(50.0F, context);
                        ivUserIcon.setCornerRadius(Utils.toPixelsByXdpi(25.0F, context));

                        ivVipLogo1.setVisibility(View.INVISIBLE);
                        tvUserName1.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                        if (searchTransition != null) searchTransition.resetTransition();
                        if (inboxTransition != null) inboxTransition.resetTransition();
                        ivstoreloc.setColorFilter(ContextCompat.getColor(context, R.color.white));
                        fab.show();
                    }
                } else {
                    // Collapsed look: the bar animates to home_bg_screen, the shadow shows and the
                    // icon shrinks to 40 units at full alpha. fab is not hidden here, only shown
                    // again on expand.
                    if (!collapsed) {
                        collapsed = true;
                        Utils.animateBackgroundToColor(context, rlWhiteBar, R.color.home_bg_screen, true);

                        ivShadow.setVisibility(View.VISIBLE);
                        ivUserIcon.requestLayout();
                        ivUserIcon.getLayoutParams().width = Utils.toPixelsByXdpi(40.0F, context);
                        ivUserIcon.getLayoutParams().height = Utils.toPixelsByXdpi(40.0F, context);
                        ivUserIcon.setCornerRadius(Utils.toPixelsByXdpi(20.0F, context));
                        ivUserIcon.setImageAlpha(255);
                        // VIP users get a white crown and white name in the bar. Everyone else
                        // gets a dusk_blue name, 300 ms transitions on the search and inbox
                        // backgrounds and a dusk_blue store-locator icon.
                        if (AppState.isVip) {// is vip
                            ivVipLogo1.setImageResource(R.drawable.vip_crown_white);
                            ivVipLogo1.setVisibility(View.VISIBLE);
                            tvUserName1.setTextColor(ContextCompat.getColor(context, R.color.white));
                        } else {
                            tvUserName1.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));
                            if (searchTransition != null) searchTransition.startTransition(300);
                            if (inboxTransition != null) inboxTransition.startTransition(300);
                            ivstoreloc.setColorFilter(ContextCompat.getColor(context, R.color.dusk_blue));

                        }
                    }
                }
            }
        });
    }

    public void removeOffersSection() {
        // Removes the offers header, matched by its localized title, and the offer cards. After a
        // removal at i, the index steps back so the item shifted into i is tested in the next
        // pass.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ItemRef) {
                if (((ItemRef) items.get(i)).getKey().equals(getString(R.string.home_redesign_offers_title))) {
                    items.remove(i);
                    // Each removal is reported at its own index straight away, so the adapter's
                    // positions stay in step with the shrinking list.
                    adapter.notifyItemRemoved(i);
                    i--;
                    continue;
                }
            }
            if (items.get(i) instanceof OfferDetailState) {
                items.remove(i);
                adapter.notifyItemRemoved(i);
                i--;
            }
        }
    }

    /**
     * Rebuilds every OfferDetailState from GlobalDataStore's offer details, keeping each one's
     * selected flag. Selected sections are also expanded, and each gets this fragment as its
     * source. Every replaced position is notified.
     */
    public void updateOfferCards() {
        // Until the store has offer details, the method re-posts itself every 3000 ms with no
        // limit. The Handler is made with the no-argument constructor, so it posts to the calling
        // thread's looper.
        if (GlobalDataStore.getOfferDetails() != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof OfferDetailState) {
                    if (((OfferDetailState) items.get(i)).selected) {
                        OfferDetailState offerDetailState = new OfferDetailState();
                        offerDetailState.offers = GlobalDataStore.getOfferDetails();
                        offerDetailState.setSelected(true);
                        offerDetailState.setExpanded(true);
                        offerDetailState.setSource(this);
                        items.set(i, offerDetailState);
                    } else {
                        OfferDetailState offerDetailState = new OfferDetailState();
                        offerDetailState.offers = GlobalDataStore.getOfferDetails();
                        offerDetailState.setSelected(false);
                        offerDetailState.setSource(this);
                        items.set(i, offerDetailState);
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateOfferCards();
                }
            }, 3000L);
        }
    }


    /**
     * Shows the white crown beside the name for VIP users and removes it from layout otherwise;
     * loadAll calls it on each reload.
     */
    public void updateVipLogo() {
        if (AppState.isVip) {
            ivVipLogo.setVisibility(View.VISIBLE);
            ivVipLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.vip_crown_white));

        } else {
            ivVipLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the greeting whose time window contains the current time of day. Each entry's full
     * start and end date-times are cut down to HH:mm:ss and parsed, then compared inclusively with
     * Utils.getTimeOfDayMillis. The last matching entry wins; with no match the message is empty
     * and the titles show only a comma. Example: at 09:30, a 06:00:00 to 11:59:59 entry matches.
     */
    public void updateGreeting(ArrayList<GreetingMessageResponse.DataBean> data) {
        long currentTime = Utils.getTimeOfDayMillis();
        String message = "";
        for (int i = 0; i < data.size(); i++) {
            // Dropping the date part lets one entry's window repeat daily. A window whose end time
            // is earlier than its start can never satisfy start <= now <= end.
            String startTimme = Utils.convertDateFormat(data.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            String endTimme = Utils.convertDateFormat(data.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            long startTime = Utils.parseDateToMillis(startTimme, "HH:mm:ss");
            long endTime = Utils.parseDateToMillis(endTimme, "HH:mm:ss");
            DebugLog.logError(logTag, "startTime: " + startTime);
            DebugLog.logError(logTag, "endTime: " + endTime);
            DebugLog.logError(logTag, "currentTime: " + currentTime);
            if (currentTime >= startTime && currentTime <= endTime) {
                message = data.get(i).getMessage();
            }
        }
        // The same text feeds both the logged-out and logged-in headers, because llLogin and
        // llWithoutLogin switch visibility in updateHeader.
        tvWelecomeTitle.setText(message + ",");
        tvWelecomeTitleLog.setText(message + ",");
        tvUserName.setText(UserProfileUtils.getWelcomeName(getContext()));
        // The small collapsed-bar label shows the welcome name for logged-in users and the
        // greeting text for guests.
        if (AppState.isLoggedIn()) {
            tvUserName1.setText(UserProfileUtils.getWelcomeName(getContext()));
        } else {
            tvUserName1.setText(message);
        }
    }

    /**
     * The profile-loaded and mode-changing flags are only ever set to true here, so a later false
     * value leaves them as they were. The offline-mode flag is set in both directions on every
     * call.
     */
    public void loadConfigFlags() {
        AppConfig config = new AppConfig();
        {
            String value = config.getConfigValue(AppState.profileLoadedKey);

            // The comparison is case-insensitive through toLowerCase, so TRUE and True also count;
            // a null or empty value leaves the flag unchanged.
            if (value != null && !TextUtils.isEmpty(value) && value.toLowerCase().equals(("true"))) {
                AppState.isProfileLoaded = true;
            }
        }
        {
            String value = config.getConfigValue(AppState.modeChangingKey);

            if (value != null && !TextUtils.isEmpty(value) && value.toLowerCase().equals(("true"))) {
                AppState.modeChanging = true;
            }
        }
        {
            String value = config.getConfigValue(AppState.offlineModeKey);

            // Unlike the two blocks above, a missing or non-true value clears offlineMode, so it
            // always reflects the latest config.
            if (value != null && !TextUtils.isEmpty(value) && value.toLowerCase().equals(("true"))) {
                AppState.offlineMode = true;
            } else {
                AppState.offlineMode = false;
            }
        }
        // The rotation duration is read through readPref, so a missing value becomes an empty
        // string rather than null.
        AppState.bannerRotationDuration = readPref(config, "BANNER_ROTATION_DURATION");
        AppState.miscConfigValue = readPref(config, AppState.miscConfigKey);

        // The offer and banner settings are copied after the flags, using the same AppConfig
        // instance.
        applyOfferSettings(config);
        applyBannerSettings(config);
    }

    /**
     * Logs the tap with the location name, spaces turned into underscores, as both the label and
     * location_list. It then opens ExploreLocationFragment for that location in this fragment's
     * container.
     */
    @Override
    public void onLocationClick(StorePopularLocation storePopularLocation) {
        Bundle params = new Bundle();
        params.putString("eventCategory", "Interaction");
        params.putString("eventAction", "ClickLocationIconEvent");
        // The name is replaced twice with the same result; the value is a string like Mong_Kok for
        // Mong Kok.
        params.putString("eventLabel", storePopularLocation.getName().replace(" ", "_"));
        params.putString("location_list", storePopularLocation.getName().replace(" ", "_"));
        params.putString(AnalyticsEvents.creativeSlotKey, "home");
        AnalyticsEvents.logEvent(getActivity(), "ClickLocationIconEvent", params);
        ExploreLocationFragment fragment = new ExploreLocationFragment();
        fragment.location = storePopularLocation;
        openFragment(fragment, getId());
    }

    /**
     * Opens the full list of locations in place of this screen.
     */
    @Override
    public void onLocationViewAll() {
        showFragment(new ExploreAllLocationsFragment(), getId());
    }

    @Override
    public void onViewAll() {
        // Expects AppState.backgroundLocation to have been set by the location listener; does
        // nothing without it.
        if (AppState.backgroundLocation == null) {
            return;
        }
        // The answer comes back as a DistrictNearYouEvent, whose handler opens the first district
        // returned. This request is not counted in pendingRequests.
        ApiClient.getInstance(context).fetchDistrictNearYou(String.valueOf(AppState.backgroundLocation.getLatitude()), String.valueOf(AppState.backgroundLocation.getLongitude()));
    }

    /**
     * Only three keys do anything; any other key, and a null item, are ignored.
     */
    @Override
    public void onQuickLinkClick(QuickLinkItem item) {
        if (item != null) {
            String TAG = "" + item.getKey();
            // EARN_POINTS and ENJOY_OFFER are not routed here; they are posted on the app's event
            // bus as a PointReviewClicklListner carrying the key, for another subscriber to
            // handle.
            if (item.getKey().equals("EARN_POINTS")) {
                TAG = item.getKey().equals("EARN_POINTS") + " " + item.getKey() + " " + "EARN_POINTS";
                AnalyticsEvents.logClickHomepageFeatures(getActivity(), "earn-point");
                MyApplication.getInstance().eventBus.post(new PointReviewClicklListner(item.getKey()));
            } else if (item.getKey().equals("ENJOY_OFFER")) {
                AnalyticsEvents.logClickHomepageFeatures(getActivity(), "enjoy-offers");
                MyApplication.getInstance().eventBus.post(new PointReviewClicklListner(item.getKey()));
            } else if (item.getKey().equals("SHARE_POINTS")) {
                // SHARE_POINTS is the one key routed directly, through QuickLinkRouter.
                AnalyticsEvents.logClickHomepageFeatures(getActivity(), "share-point");
                QuickLinkRouter.routeKey(context, item.getKey());
            }
        }

    }

    @Override
    public void onQuickLinkEdit(QuickLinkItem item) {

    }

    /**
     * Analytics use the merchant name. The detail page is opened with the brand matching the
     * merchant's id, searched the same way as in onBrandClick.
     */
    @Override
    public void onMerchantClick(StoreMerchantsNearYou storeMerchantsNearYou) {
        // As in the other click handlers, a true result from ThrottleGate.isTooSoon() drops the
        // click.
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        if (storeMerchantsNearYou == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("eventCategory", "Interaction");
        params.putString("eventAction", "ClickMerchantIconEvent");
        params.putString("eventLabel", storeMerchantsNearYou.getName());
        params.putString("merchant", storeMerchantsNearYou.getName());
        params.putString(AnalyticsEvents.creativeSlotKey, "home");
        AnalyticsEvents.logEvent(getActivity(), "ClickMerchantIconEvent", params);

        // Brands come from MainActivity.brandList, which the StoreBrandLatestResponseEvent handler
        // sets, or else from Hawk's BRAND_LIST. If no brand id matches, the fragment still opens
        // with brandItem unset; if neither list exists, nothing opens.
        BrandItemDetailFragment brandItemDetailFragment = new BrandItemDetailFragment();
        // The cast assumes the host activity is MainActivity.
        ArrayList<BrandListItem> brandList = ((MainActivity) getActivity()).brandList;
        if (brandList == null) {
            brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        }
        if (brandList != null) {
            for (BrandListItem brandListItem : brandList) {
                if (storeMerchantsNearYou.getId() == brandListItem.getId()) {
                    brandItemDetailFragment.brandItem = brandListItem;
                    break;
                }
            }
            openFragment(brandItemDetailFragment, getId());
        }
    }

    /**
     * Shares its behaviour with onLocationViewAll: both open ExploreAllLocationsFragment.
     */
    @Override
    public void onRetry() {
        showFragment(new ExploreAllLocationsFragment(), getId());
    }

    /**
     * Checks the index against AppState constants in order, and the first equal constant decides
     * the action. A value equal to none of them only gets logged.
     */
    @Override
    public void onIndexSelected(int i) {
        DebugLog.logError("HomeFragment", i + "");
        // Opens the history screen, telling it whether to go back to the main page according to
        // AppState.isNotificationShown.
        if (i == AppState.stateIdle) {
            HistoryMainFragment historyMainFragment = new HistoryMainFragment();
            historyMainFragment.returnToMainPage = AppState.isNotificationShown;
            openFragment(historyMainFragment, getId());
        } else if (i == AppState.stateLoading) {
            openOffersTab();
        } else if (i == AppState.stateSuccess) {
            // Loads the next offer page once per loadAll. Example: offerPage goes from 1 to 2 and
            // offersLoaded becomes true, so later selections with this index do nothing until
            // loadAll resets both.
            if (!offersLoaded) {
                offerPage++;
                offersLoaded = true;
                requestOfferList();
            }
        } else if (i == AppState.stateError) {
            // Switches to the offers tab and posts an OfferTabSelectEvent for All, so the tab's
            // own subscriber can pick that filter.
            openOffersTab();
            OfferTabSelectEvent offerTabSelectEvent = new OfferTabSelectEvent("All");
            MyApplication.getInstance().eventBus.post(offerTabSelectEvent);
        } else if (i == AppState.stateEmpty) {
            startActivity(new Intent(getContext(), FriendsOfViewAllActivity.class));
        }
    }

    /**
     * Opens the system location settings with request code 0. On return, onResume runs loadAll
     * again, which rechecks permission and GPS.
     */
    @Override
    public void onLocationRetry() {
        startActivityForResult(new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    /**
     * Not counted in pendingRequests, and its handler does not decrement it either.
     */
    public void requestAppConfig() {
        ApiClient.getInstance(context).getAppConfig();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * True while the header shows its collapsed look. The scroll listener changes it and onResume
     * reads it to re-apply the look; only a scroll back to the top clears it.
     */
    public boolean collapsed = false;
    /**
     * Passed to HomeSectionFactory as the section item limit.
     */
    public int itemLimit = 6;
    /**
     * One-based page number for the offer request. onCreateView and loadAll reset it to 1, and
     * onIndexSelected raises it by one.
     */
    public int offerPage = 1;
    /**
     * Throttled like the other taps; it only asks AppModeSwitcher to restore the saved mode.
     */
    @OnClick
    public void onCKCClicked() {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        AppModeSwitcher.restoreSavedMode();

    }

    /**
     * Order matters: the layout is inflated, the context is captured and ButterKnife binds before
     * initViews touches the bound views. The item and offer lists are new for each view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        // Every @BindView field is null until this call.
        ButterKnife.bind(this, rootView);
        items = new ArrayList<>();
        offersLoaded = false;
        offers = new ArrayList<>();
        // While AppState.isHomeRefreshed is false, SPLASH is added to the positions, so the first
        // banner request also asks for splash banners. Example: empty gives SPLASH, and an
        // existing HOME gives HOME,SPLASH.
        if (!AppState.isHomeRefreshed) {
            if (TextUtils.isEmpty(bannerPositions)) {
                bannerPositions = "SPLASH";
            } else {
                bannerPositions += ",SPLASH";
            }
        }
        offerPage = 1;
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops location updates whenever the fragment pauses. onResume, through loadAll, registers a
     * new listener if the conditions still hold.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Clearing the field afterwards means startLocationUpdates does not try to remove an
        // already removed listener.
        if (locationListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /**
     * Hands floatBanner to the shared banner click handler and then logs the
     * ClickLiteModeFloatingBanner event. The button is shown only after floatBanner has been
     * assigned.
     */
    @OnClick
    public void onHomeFloatBtnClicked() {
        BannerClickHandler.handleBannerClick(getContext(), floatBanner);
        Bundle homeFloatBtnParams = new Bundle();
        homeFloatBtnParams.putString("eventCategory", "Interaction");
        homeFloatBtnParams.putString("eventAction", "ClickLiteModeFloatingBanner");
        AnalyticsEvents.logEvent(getActivity(), "ClickLiteModeFloatingBanner", homeFloatBtnParams);
    }

    /**
     * Logged-in users get the inbox with hasMorePages set.
     */
    @OnClick
    public void onInboxClicked() {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        if (UserProfileUtils.isLoggedIn()) {
            InboxMainFragment inboxMainFragment = new InboxMainFragment();
            inboxMainFragment.hasMorePages = true;
            openFragment(inboxMainFragment, getId());
        } else {
            // Guests are sent to login, and an inbox deep link paired with the current activity is
            // stored in DeepLinkHandler.
            UserProfileUtils.requireLogin(getContext());
            DeepLinkHandler.setDeepLink(new Pair<>("inbox", getActivity()));
        }
    }

    /**
     * Throttled, then it only starts the login flow.
     */
    @OnClick
    public void onJoinnowClicked() {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        UserProfileUtils.requireLogin(getContext());
    }

    /**
     * A maintenance response returns before anything is stored or loaded. A failed one shows its
     * message in an error dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppConfigResponseEvent configResponseEvent) {
        if (configResponseEvent.isSuccess()) {
            if (configResponseEvent.getResponse().isMaintenance()) {
                return;
            }
            // Worked out before Hawk.put below, so the check compares the old config with the new
            // response rather than the new response with itself.
            AppState.staticConfigChanged = isStaticConfigChanged(configResponseEvent);
            Hawk.put("APP_CONFIG", configResponseEvent.getResponse());
            loadConfigFlags();
        } else {
            showErrorDialog(configResponseEvent.getMessage());
        }
    }

    /**
     * Every resume re-runs the whole screen: it re-applies the collapsed look if needed, posts a
     * reset to the expanded look at the top, reloads all sections, fetches the greeting and
     * updates the inbox dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError("HomeFragment", "onResume");
        // Each resume clears AppState.isViewMoreClicked.
        AppState.isViewMoreClicked = false;
        // Re-applies the collapsed look right away, because the view may come back collapsed; the
        // posted runnable below changes it to the expanded look afterwards.
        if (collapsed) {
            Utils.animateBackgroundIn(context, rlWhiteBar, true);
            ivUserIcon.requestLayout();
            ivUserIcon.getLayoutParams().width = Utils.toPixelsByXdpi(40.0F, context);
            ivUserIcon.getLayoutParams().height = Utils.toPixelsByXdpi(40.0F, context);
            ivUserIcon.setCornerRadius(Utils.toPixelsByXdpi(20.0F, context));
            ivUserIcon.setImageAlpha(255);
            if (AppState.isVip) {// is vip
                ivVipLogo1.setImageResource(R.drawable.vip_crown_white);
                ivVipLogo1.setVisibility(View.VISIBLE);
                tvUserName1.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                tvUserName1.setTextColor(ContextCompat.getColor(context, R.color.dusk_blue));
                if (searchTransition != null) searchTransition.startTransition(300);
                if (inboxTransition != null) inboxTransition.startTransition(300);
            }
        }
        // Posted to the scroll view's queue, so it runs after onResume, and after reload, has
        // returned. It resets the header to the expanded look and scrolls to the top.
        svView.post(new Runnable() {
            @Override
            public void run() {
                Utils.animateBackgroundFade(context, rlWhiteBar);
                ivShadow.setVisibility(View.GONE);
                ivUserIcon.requestLayout();
                ivUserIcon.getLayoutParams().width = Utils.toPixelsByXdpi(50.0F, context);
                ivUserIcon.getLayoutParams().height = Utils.toPixelsByXdpi(50.0F, context);
                ivUserIcon.setCornerRadius(Utils.toPixelsByXdpi(25.0F, context));
                ivVipLogo1.setVisibility(View.INVISIBLE);
                tvUserName1.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                if (searchTransition != null) searchTransition.resetTransition();
                if (inboxTransition != null) inboxTransition.resetTransition();
                ivstoreloc.setColorFilter(ContextCompat.getColor(context, R.color.white));
                svView.scrollTo(0, 0);
            }
        });
        // Rebuilds the adapter and starts all loads; see reload.
        reload();

        // Despite its name, requestMerchants fetches the greeting message, which the
        // GreetingMessageEvent handler shows.
        requestMerchants();
        // Guests never see the unread dot; for logged-in users it is refreshed from the count.
        if (AppState.isLoggedIn()) {
            refreshInboxCount();
        } else {
            ivInboxUnred.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-in users are taken to pager page 1 through a posted
     * MainActivityViewPagerAdapterSetSelectedPageEvent; for guests the tap does nothing.
     */
    @OnClick
    public void onUsericonClicked() {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        if (AppState.isLoggedIn()) {
            MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(1);
            MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
        }
    }

    /**
     * Opens the offer search screen.
     */
    @OnClick
    public void onViewClicked() {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        // Clears the shared search keyword first, so the search screen opens empty instead of
        // showing the last search.
        AppState.offerSearchKeyword = "";
        Intent myIntent = new Intent(getActivity(), EarnAndRedeemOfferSearch.class);
        startActivity(myIntent);
    }

    /**
     * Throttled, then it opens the store locator activity.
     */
    @OnClick
    public void onivstoreloc() {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        Intent intent = new Intent(getContext(), StoreLoatorActivity.class);
        startActivity(intent);

    }

    /**
     * Passes the tapped text straight to BrandSiteLauncher to open that brand's site.
     */
    @Override
    public void onTextClick(String item) {
        BrandSiteLauncher.openBrandSite(getContext(), item);
    }


    /**
     * Fetches page 1 of the latest store brands. The StoreBrandLatestResponseEvent handler stores
     * the list on MainActivity and in Hawk, and fills the brand section.
     */
    public void requestHomeData() {
        pendingRequests++;
        showLoading();
        ApiClient.getInstance(context).fetchStoreBrandLatest(1, false);
    }

    @Override
    public void onOfferClick(OfferDetailItem item) {
        // Proceeds only when isTooSoon() is false. The offer must carry at least one brand and a
        // category.
        if (!ThrottleGate.isTooSoon()) {

            Bundle offerClickParams = new Bundle();
            offerClickParams.putString("eventCategory", "Interaction");
            offerClickParams.putString("eventAction", "ClickBannerEvent");
            offerClickParams.putString("eventLabel", item.getTitle());
            offerClickParams.putString("content-type", item.getTitle());
            offerClickParams.putString("creative_name", item.getSmallImage());
            offerClickParams.putString(AnalyticsEvents.creativeSlotKey, "home");
            offerClickParams.putString("campaign_id", item.getId());
            offerClickParams.putString("merchant", item.getBrand().get(0).getName());
            offerClickParams.putString("category", item.getOfferCategory().getTitle());
            AnalyticsEvents.logEvent(getActivity(), "ClickBannerEvent", offerClickParams);

            // Opens the offer in a CardFragment with a toolbar and the offer's first brand. The
            // card data wraps the offer with the launcher icon.
            CardFragment cardFragment = new CardFragment();
            cardFragment.showToolbar = true;
            cardFragment.selectedBrand = item.getBrand().get(0);
            // The value 7 is passed as-is to setCardData.
            cardFragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, item), 7);
            openFragment(cardFragment, getId());
        }
    }

    /**
     * Counts one request and shows the loader, then fetches the greeting message;
     * GreetingMessageEvent decrements the count.
     */
    public void requestMerchants() {
        pendingRequests++;
        showLoading();
        ApiClient.getInstance(context).fetchGreetingMessage();
    }


    /**
     * Fetches the floating banner. It is not counted, and HomeFloatBtnEvent does not decrement.
     */
    public void requestSplashData() {
        ApiClient.getInstance(context).fetchHomeFloatBanner();
    }


    /**
     * Registers a one-shot network-provider listener. The first fix is stored in
     * AppState.backgroundLocation, and a district request is then sent and counted.
     */
    public void startLocationUpdates() {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This check accepts either permission or GPS, while loadAll only calls this method when
        // both are on.
        if (LocationPermissions.hasLocationPermission(context) || LocationPermissions.isGpsEnabled(context)) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            // Any earlier listener is removed above, so only this new instance is registered.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // onViewAll and the DistrictResponseEvent handler read this stored fix.
                    AppState.backgroundLocation = location;
                    incrementPending(HomeFragment.this);
                    showLoading();
                    ApiClient.getInstance(context).fetchDistricts(AppState.languageCode);
                    // Removing itself after the first fix makes the listener one-shot, even though
                    // the minimum interval and distance set below would allow more updates.
                    locationManager.removeUpdates(this);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Asks for network-based fixes at least 5000 ms and 10 metres apart, delivered to the
            // listener above.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000L, 10.0F, locationListener);
        } else {
            requestRandomOffers();
        }
    }

    /**
     * Counts one request and fetches the homepage quick links; the
     * QuickLinkAtWhatsHotResponseEvent handler decrements the count.
     */
    public void requestBrands() {
        pendingRequests++;
        showLoading();
        ApiClient.getInstance(context).fetchHomepageQuickLinks();
    }


    /**
     * Counts and shows loading, then requests offerPage with recommended ids derived from the
     * current offers list. Only OfferListEvents marked as home decrement the count.
     */
    public void requestOfferList() {
        pendingRequests++;
        showLoading();
        // The 0 and true arguments are passed as fixed values for every page.
        ApiClient.getInstance(context).fetchOffersTab(offerPage, "0", true, Utils.getRecommendedOfferIds(offers));
    }

    @Override
    public void onBannerClick(Banner banner) {
        // WATSBAG_DRATETEC banners log an extra analytics event before the common click handling.
        if (banner.getActionType().equalsIgnoreCase("WATSBAG_DRATETEC")) {
            Bundle healthyBtnParams = new Bundle();
            healthyBtnParams.putString("eventCategory", "Interaction");
            healthyBtnParams.putString("eventAction", "ClickHKEStampPromotionBannerEvent");
            healthyBtnParams.putString("eventLabel", "home");
            healthyBtnParams.putString(AnalyticsEvents.creativeSlotKey, "home");
            AnalyticsEvents.logEvent(getActivity(), "ClickHKEStampPromotionBannerEvent", healthyBtnParams);

        }

        // Every banner, whatever its action type, goes to BannerClickHandler after the optional
        // extra event.
        BannerClickHandler.handleBannerClick(getContext(), banner);

    }

    /**
     * Fallback when there is no location fix: it fetches RANDOM popular locations for the home
     * list, counted, and StorePopularLocationResponseEvent fills the section.
     */
    public void requestRandomOffers() {
        pendingRequests++;
        showLoading();
        ApiClient.getInstance(context).fetchPopularLocation("RANDOM", true);

    }

    /**
     * Looks up the full brand by id from MainActivity's list, or from Hawk's BRAND_LIST when that
     * is null, and opens its detail page.
     */
    @Override
    public void onBrandClick(BrandListItem item) {
        if (ThrottleGate.isTooSoon()) {
            return;
        }

        BrandItemDetailFragment brandItemDetailFragment = new BrandItemDetailFragment();
        // If no brand id matches, the detail fragment still opens with brandItem unset; if no list
        // is available, nothing opens.
        ArrayList<BrandListItem> brandList = ((MainActivity) getActivity()).brandList;
        if (brandList == null) {
            brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        }
        if (brandList != null) {
            for (BrandListItem brandListItem : brandList) {
                if (item.getId() == brandListItem.getId()) {
                    brandItemDetailFragment.brandItem = brandListItem;
                    break;
                }
            }
            openFragment(brandItemDetailFragment, getId());
        }

    }


    /**
     * Counted but shows no loader. It is called at the end of the HomeBannerResponseEvent handler,
     * so the middle banners are fetched after the home banners arrive.
     */
    public void requestCampaigns() {
        pendingRequests++;
        ApiClient.getInstance(context).fetchLuckyBannerListForMiddleBanner();
    }

    /**
     * Fetches the member subscription with the stored language, member id and login token. It
     * returns uncounted when no profile is stored, and it expects the stored profile's user
     * profile and login token to be present.
     */
    public void requestLoginToken() {
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (entireUserProfile == null) {
            return;
        }
        // Counted only after the profile check, so an early return leaves the counter unchanged.
        pendingRequests++;
        ApiClient.getInstance(getContext()).fetchSubscription(AppState.languageCode, entireUserProfile.getUserProfile().getMoneyBackId(), entireUserProfile.getLoginToken().getLoginToken());
    }


    /**
     * Merges HOME into any positions left by onCreateView, sends the list and then clears it, so a
     * later call sends just HOME. Example: SPLASH becomes SPLASH,HOME.
     */
    public void requestBanners() {
        pendingRequests++;
        showLoading();
        // With an empty list, HOME is sent alone; TextUtils.isEmpty also treats a null field as
        // empty.
        if (TextUtils.isEmpty(bannerPositions)) {
            bannerPositions = "HOME";
        } else {
            bannerPositions += ",HOME";
        }
        DebugLog.logError(logTag, "call getBanner");
        ApiClient.getInstance(context).fetchHomeBannerList(bannerPositions);
        // Cleared after sending, so SPLASH is sent once per fragment view.
        bannerPositions = "";
    }

    /**
     * Switches between the logged-in and guest headers and re-sets the localized texts, which
     * WhatsHotMainRefreshEvent also relies on. VIP users get the gold background.
     */
    public void updateHeader() {
        home_redesign_enjoy_title.setText(R.string.home_redesign_enjoy_title);
        if (AppState.isLoggedIn()) {
            llWithoutLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            ivUserIcon.setVisibility(View.VISIBLE);
            ivTopBackGround.setImageResource(AppState.isVip ? R.drawable.gold_background : R.drawable.main_background);
        } else {
            llWithoutLogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ivUserIcon.setVisibility(View.GONE);
            ivTopBackGround.setImageResource(R.drawable.main_background);
            ivUserIcon.setImageResource(R.drawable.male_outline);
        }
        // Underlines the join-now link before setting its localized text.
        tvJohnNow.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvJohnNow.setText(context.getString(R.string.home_redesign_joint_title));
    }

    public final void onPostLayout() {

    }


    /**
     * Decrements before any check, so failures and maintenance responses also balance the count.
     * On success, each BannerState is replaced and the response is cached under STATIC_BANNER_M.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MiddleBannerResponseEvent event) {
        // requestCampaigns counted this response, and this line settles it.
        pendingRequests--;
        checkLoadingComplete();
        if (event.isSuccess() && event.getResponse() != null && event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
            if (event.getResponse().isMaintenance()) {
                return;
            }
            // The raw response is kept in Hawk, and the built section goes into GlobalDataStore
            // under its type.
            Hawk.put("STATIC_BANNER_M", event.getResponse());
            BannerState item = HomeSectionFactory.createStaticBannerSection(event.getResponse().getData(), this);
            GlobalDataStore.cacheByType(item);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BannerState) {
                    items.set(i, item);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // A pending payload is matched against these banners by id, and the matching banner is
        // opened. The try block catches any failure here, for example a failed event without data,
        // and the payload is still cleared afterwards.
        if (DeepLinkHandler.hasPayload()) {
            try {
                for (Banner item : event.getResponse().getData()) {

                    if (item.getType().equalsIgnoreCase(item.getType()) && item.getId().equals(DeepLinkHandler.getPayload()) && item.getActionType().equals(item.getActionType())) {
                        BannerClickHandler.handleBannerClick(context, item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared whether or not a banner matched, so a payload is tried against one response
            // only; a maintenance return above skips this and keeps it.
            DeepLinkHandler.clearPayload();
        }
    }

    /**
     * Replaces the BannerListState, resolves any pending payload or deep link against the home
     * banners and finally requests the middle banners. A maintenance response returns early, so
     * the middle-banner request is skipped.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeBannerResponseEvent event) {
        // Settles the count that requestBanners added.
        pendingRequests--;
        checkLoadingComplete();
        if (event.isSuccess() && event.getResponse() != null && event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
            if (event.getResponse().isMaintenance()) {
                return;
            }

            BannerListState item = HomeSectionFactory.createHomeBannerSection(event.getResponse().getData(), this);
            GlobalDataStore.cacheByType(item);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BannerListState) {
                    items.set(i, item);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // Here a payload must match a HOME banner with the URLENCRYPT action and the same id.
        if (DeepLinkHandler.hasPayload()) {
            try {
                for (Banner item : event.getResponse().getData()) {

                    if (item.getType().equalsIgnoreCase("HOME") && item.getId().equals(DeepLinkHandler.getPayload()) && item.getActionType().equals("URLENCRYPT")) {
                        BannerClickHandler.handleBannerClick(context, item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeepLinkHandler.clearPayload();
        }
        // Deep links and ticket banners are handled only for logged-in users.
        if (UserProfileUtils.isLoggedIn()) {
            if (DeepLinkHandler.hasDeepLink()) {
                // Uses the banner flags in AppState to choose between opening the pending banner
                // now and refetching SPLASH banners.
                if (!AppState.isMgmEligible) {
                    if (!AppState.isWalletSynced) {
                        for (Banner item : event.getResponse().getData()) {

                            // Opens the post web view for the HOME URLENCRYPT banner whose id
                            // equals the pending banner's id, marks the wallet synced and clears
                            // the deep link. With no match, the deep link stays pending.
                            if (item.getType().equalsIgnoreCase("HOME") && item.getActionType().equals("URLENCRYPT") && item.getId().equals(DeepLinkHandler.getPendingBanner().getId())) {
                                AppState.isWalletSynced = true;
                                ((BaseActivity) getActivity()).openPostWebView(item.getEncryptMbid(), item.getUrl());
                                DeepLinkHandler.clearDeepLink();

                            }
                        }
                    }

                } else {
                    // When isMgmEligible is set, the deep link is dropped, a separate SPLASH
                    // banner request is sent and isMgmEligible is cleared, so the next response
                    // takes the other branch.
                    AppState.isWalletSynced = false;
                    AppState.isWalletSyncing = true;
                    ApiClient.getInstance(getContext()).fetchHomeBannerList("SPLASH");
                    DeepLinkHandler.clearDeepLink();

                    AppState.isMgmEligible = false;
                }
            } else {
                // Without a pending deep link, and only when no session id is pending, the ticket
                // banner whose id equals pendingTicketBannerId is opened and the stored id is cleared.
                try {
                    if (TextUtils.isEmpty(AppState.pendingSessionId)) {
                        for (Banner item : event.getResponse().getData()) {
                            if (item.getType().equalsIgnoreCase("HOME") && item.getActionType().equals("URLENCRYPT_TICKET") && item.getId().equals(AppState.pendingTicketBannerId)) {
                                BannerClickHandler.handleBannerClick(context, item);
                                AppState.pendingTicketBannerId = "";
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


        // Runs after the banner and deep-link handling, whatever their outcome.
        requestCampaigns();
    }


    /**
     * Settles the quick-link request, keeps at most four entries, caches the section and replaces
     * each QuickLinkState. A failure shows a general dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickLinkAtWhatsHotResponseEvent event) {
        pendingRequests--;
        checkLoadingComplete();
        if (event.isSuccess()) {
            if (event.getResponse().isMaintenance()) {
                return;
            }

            // This local list hides the items field, so the loop below has to use this.items.
            ArrayList<QuickLinkAtWhatsHotResponse.Data> items = event.getResponse().getData();
            // Only the first four quick links are shown; fewer entries are shown as they are.
            QuickLinkState item = HomeSectionFactory.createQuickLinkSection(items.subList(0, Math.min(4, items.size())), this);
            GlobalDataStore.cacheByType(item);
            // Replaces every QuickLinkState present with the one section built above.
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof QuickLinkState) {
                    this.items.set(i, item);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            showGeneralDialog("", event.getMessage());
        }
    }


    /**
     * Settles the count from requestHomeData and publishes the brand list. A failed response shows
     * a dialog and leaves the old list in place.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        pendingRequests--;
        checkLoadingComplete();


        if (event.isSuccess()) {
            if (event.getResponse().isMaintenance()) {
                return;
            }
            ((MainActivity) getActivity()).brandList = event.getResponse().getData();
            // Stored on the activity and in Hawk so onBrandClick and onMerchantClick can look up
            // brands, from Hawk when the activity's field is null.
            Hawk.put("BRAND_LIST", ((MainActivity) getActivity()).brandList);
            BrandListState item = HomeSectionFactory.createBrandSection(event.getResponse().getData());
            GlobalDataStore.cacheByType(item);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BrandListState) {
                    items.set(i, item);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            showGeneralDialog("", event.getMessage());
        }

    }


    /**
     * Settles the count from requestMerchants and updates the greeting texts from the message
     * windows.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GreetingMessageEvent event) {
        pendingRequests--;
        checkLoadingComplete();
        if (event.isSuccess()) {
            if (event.getResponse().isMaintenance()) {
                return;
            }

            if (event.getResponse() != null) {
                updateGreeting(event.getResponse().getData());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }


    /**
     * On success with entries, each OfferDetailArrayState is replaced with a section built from
     * the history data. Otherwise the recently-viewed header and the array section are removed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HistoryDetailListResponseEvent event) {
        pendingRequests--;
        checkLoadingComplete();
        // An empty data list is treated like a failure, so the section is taken out instead of
        // being shown empty.
        if (event.isSuccess() && event.getResponse().getData().size() > 0) {
            if (event.getResponse().isMaintenance()) {
                return;
            }

            OfferDetailArrayState item = HomeSectionFactory.createOfferDetailSection(event.getResponse().getData(), this);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof OfferDetailArrayState) {
                    items.set(i, item);
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            // The header is matched by its localized recently-viewed title, so this removal
            // depends on the current language's string.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ItemRef) {
                    if (((ItemRef) items.get(i)).getKey().equals(getString(R.string.home_redesign_recent_viewed))) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
                if (items.get(i) instanceof OfferDetailArrayState) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }

    }


    /**
     * Only events marked as home are handled; others leave the counter and sections untouched. An
     * empty or failed result removes the offers header and cards.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferListEvent event) {
        // Other screens request offers as well, and this flag separates their answers from the
        // home ones.
        if (event.isHome()) {
            pendingRequests--;
            checkLoadingComplete();
            if (event.isSuccess() && event.getResponse().getData() != null && event.getResponse().getData().getOffers() != null) {
                if (event.getResponse().isMaintenance()) {
                    return;
                }
                // The field list is refilled in place, so any section that already holds this list
                // sees the new offers.
                offers.clear();
                offers.addAll(event.getResponse().getData().getOffers());
                if (offers != null && offers.size() > 0) {
                    // First load: each OfferDetailState is replaced with a selected, expanded
                    // state that holds the offers list itself.
                    if (!offersLoaded) {
                        OfferDetailState item = new OfferDetailState();
                        // This shares the list by reference; the next clear and addAll change what
                        // this section shows.
                        item.offers = offers;
                        item.setSelected(true);
                        item.setExpanded(true);
                        item.setSource(this);
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof OfferDetailState) {
                                items.set(i, item);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    } else {
                        // Later pages update the view-all row and the selected offer section in
                        // place rather than building new ones.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof MutableItemRef && !((MutableItemRef) items.get(i)).isFlagged()) {
                                // A row not yet flagged gets flagged when the page has at least 10
                                // offers: 12 gives true and 7 gives false. Either way its key
                                // becomes the view-all text.
                                if (offers.size() >= 10) {
                                    ((MutableItemRef) items.get(i)).setFlagged(true);
                                } else {
                                    ((MutableItemRef) items.get(i)).setFlagged(false);
                                }
                                ((MutableItemRef) items.get(i)).setKey(context.getString(R.string.home_redesign_view_all));
                                adapter.notifyItemChanged(i);
                            }
                            if (items.get(i) instanceof OfferDetailState) {
                                if (((OfferDetailState) items.get(i)).isSelected()) {
                                    ((OfferDetailState) items.get(i)).setOffers(offers);
                                    ((OfferDetailState) items.get(i)).setVisible(true);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                } else {
                    // A valid response with an empty offer list also removes the offers section.
                    removeOffersSection();
                }

            } else {
                removeOffersSection();
            }
        }
    }


    /**
     * Shows the loader and asks MainActivity to reset its pager adapter.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateLayoutAfterChangeModeUpdateEvent event) {
        showLoading();
        ((MainActivity) getActivity()).resetPagerAdapter();

    }

    /**
     * Shows the floating button with the first banner's image, or hides it when there is no
     * banner.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeFloatBtnEvent event) {
        // A null event, response or data, an empty list or a null first entry all hide the button.
        if (event == null || event.getResponse() == null || event.getResponse().getData() == null || event.getResponse().getData().size() <= 0 || event.getResponse().getData().get(0) == null) {
            ib_Lite_Mode_Float_Btn.setVisibility(View.GONE);
            return;
        }
        // A maintenance response leaves the button's visibility as it was.
        if (event.getResponse().isMaintenance()) {
            return;
        }

        List<Banner> banners = event.getResponse().getData();
        if (!TextUtils.isEmpty(banners.get(0).getImage())) {
            Glide.with(this).load(banners.get(0).getImage()).into(ib_Lite_Mode_Float_Btn);
        }
        // Set before the button is made visible, so a tap always has a banner to hand on.
        floatBanner = banners.get(0);
        ib_Lite_Mode_Float_Btn.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the unread dot when the count is above zero and hides it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxListCountUpdateEvent event) {
        if (event.getUnreadCount() > 0) {
            ivInboxUnred.setVisibility(View.VISIBLE);

        } else {
            ivInboxUnred.setVisibility(View.GONE);
        }
    }


    /**
     * Only re-applies the header for the current login and VIP state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotMainRefreshEvent event) {
        updateHeader();
    }

    /**
     * Calls onResume directly, which reloads every section and re-applies the header.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OnVIPChangeEvent event) {
        DebugLog.logError("HomeFragment", "OnVIPChangeEvent");

        // Re-running onResume rebuilds the adapter and re-sends every home request.
        onResume();

    }

    /**
     * Only logs; RecallAPIAfterChangeLanguageEvent is the event that reloads the data.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LanguageUpdateEvent event) {
        DebugLog.logError("HomeFragment", "LanguageUpdateEvent");

    }

    /**
     * Reloads the whole screen through onResume so every section is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecallAPIAfterChangeLanguageEvent event) {
        DebugLog.logError("HomeFragment", "RecallAPIAfterChangeLanguageEvent");
        onResume();
    }

    /**
     * Refreshes the wallet count and in-wallet flag of every offer in both kinds of offer section,
     * then notifies every position.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Page1SelectedEvent event) {
        DebugLog.logError("HomeFragment", "Page1SelectedEvent");

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof OfferDetailState) {
                for (OfferDetailItem order : ((OfferDetailState) items.get(i)).offers) {
                    // Offer ids are parsed as int for the count, so a non-numeric id throws
                    // NumberFormatException here.
                    order.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(order.getId())));
                    order.setInWallet(Utils.isInFavouriteList(order.getId()));

                }
            }
            if (items.get(i) instanceof OfferDetailArrayState) {
                for (OfferDetailItem order : ((OfferDetailArrayState) items.get(i)).offers) {
                    order.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(order.getId())));
                    order.setInWallet(Utils.isInFavouriteList(order.getId()));

                }
            }
            // Notifies each position, offer section or not.
            adapter.notifyItemChanged(i);

        }
    }

    /**
     * Logs a like event when the change is an add, then refreshes the changed offer in the offer
     * sections.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HomeUpdateLikeCountEvent event) {
        DebugLog.logError("HomeFragment", "HomeUpdateLikeCountEvent");

        // The analytics use the offer's first brand and its category, so the offer is expected to
        // have both.
        if (event.isAdd()) {
            Bundle param = new Bundle();
            param.putString("eventCategory", "Interaction");
            param.putString("eventAction", "ClickLikeEvent");
            param.putString("eventLabel", event.getOrder().getTitle());
            param.putString("content-type", event.getOrder().getTitle() + "|");
            param.putString(AnalyticsEvents.creativeSlotKey, "home");
            param.putString("campaign_id", event.getOrder().getId());
            param.putString("merchant", event.getOrder().getBrand().get(0).getName());
            param.putString("category", event.getOrder().getOfferCategory().getTitle());
            AnalyticsEvents.logEvent(getActivity(), "ClickLikeEvent", param);

        }

        // Only OfferDetailState sections are searched; offers shown in an OfferDetailArrayState
        // are not refreshed here.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof OfferDetailState) {
                for (OfferDetailItem order : ((OfferDetailState) items.get(i)).offers) {
                    // Matches by reference, not by id, so only the very object carried by the
                    // event is updated, through the adapter's notifyOfferChanged.
                    if (event.getOrder() == order) {
                        order.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(order.getId())));
                        order.setInWallet(Utils.isInFavouriteList(order.getId()));
                        adapter.notifyOfferChanged(order);
                    }
                }
            }
        }
    }


    /**
     * A maintenance response returns before the decrement. Otherwise the count is settled, and for
     * home events with data the location section is replaced and kept in AppState.mapManager.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StorePopularLocationResponseEvent event) {
        if (event.getResponse().isMaintenance()) {
            return;
        }
        DebugLog.logError("HomeFragment", "StorePopularLocationResponseEvent");
        pendingRequests--;
        checkLoadingComplete();
        // A home event with no locations leaves the placeholder section as it was.
        if (event.isHome() && event.getResponse().data.size() > 0) {
            StorePopularLocationState item = HomeSectionFactory.createPopularLocationSection(event.getResponse().data, this);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof StorePopularLocationState) {
                    items.set(i, item);
                    adapter.notifyItemChanged(i);
                }
            }
            // Only the last built section is stored in AppState.
            AppState.mapManager = item;
        }
    }


    /**
     * Chooses the nearest district within GPS_SEARCH_DISTANCE of the stored fix and requests its
     * merchants for home. It stops without a fix, without a cached config, or with a distance of
     * zero.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DistrictResponseEvent event) {
        pendingRequests--;
        checkLoadingComplete();
        if (event.isSuccess()) {
            // Requires the fix stored by the location listener; without it nothing is chosen.
            if (AppState.backgroundLocation == null) {
                return;
            }
            DistrictResponse.Data currentDistrict = null;
            // Zero means no usable limit, and that causes the return below.
            int maxDistance = 0;
            AppConfigResponse configResponse = (AppConfigResponse) Hawk.get("APP_CONFIG");
            if (configResponse != null) {
                for (AppConfigResponse.Data config : configResponse.getData()) {
                    // A non-numeric value makes Integer.valueOf throw NumberFormatException.
                    if ("GPS_SEARCH_DISTANCE".equals(config.getKey())) {
                        if (config.getValue() != null) maxDistance = Integer.valueOf(config.getValue());
                    }
                }
                // Zero or a missing GPS_SEARCH_DISTANCE stops the search before any district is
                // checked.
                if (maxDistance == 0) return;
                float minDistance = Float.MAX_VALUE;
                ArrayList<DistrictResponse.Data> districts = event.getDistrictResponse().getData();
                // Pick the nearest district within the configured search distance
                for (int i = 0; i < districts.size(); i++) {
                    Location districtLocation = new Location("gps");
                    districtLocation.setLongitude(districts.get(i).getLongitude());
                    districtLocation.setLatitude(districts.get(i).getLatitude());

                    // distanceTo gives metres. Example: with a limit of 3000, districts at 1200
                    // and 800 metres and one at 3500, the 800-metre one is chosen and the
                    // 3500-metre one is skipped.
                    float distance = districtLocation.distanceTo(AppState.backgroundLocation);
                    if (distance < maxDistance) {
                        if (distance < minDistance) {
                            currentDistrict = districts.get(i);
                            minDistance = distance;
                        }
                    } else {
                        String addressMessage = "district " + districts.get(i).getName() + " - " + distance + " is greater than " + maxDistance;
                    }
                }
                // With no district inside the limit, no merchant request is sent and the merchant
                // placeholder stays.
                if (currentDistrict != null) {
                    ApiClient.getInstance(context).fetchStoreMerchantsByDistrict(currentDistrict.getId(), Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Handles only home events. On success with entries, each StoreMerchantState is replaced;
     * otherwise the merchant section is removed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreMerchantsNearYouResponseEvent event) {
        DebugLog.logError("HomeFragment", "StoreMerchantsNearYouResponseEvent");
        // The district merchant request is sent with TRUE as its home flag, which makes these
        // events match here.
        if (event.isHome()) {
            pendingRequests--;
            checkLoadingComplete();
            if (event.isSuccess() && event.getResponse().data.size() > 0) {
                if (event.getResponse().isMaintenance()) {
                    return;
                }

                StoreMerchantState item = HomeSectionFactory.createMerchantSection(event.getResponse().data, this);
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof StoreMerchantState) {
                        items.set(i, item);
                        adapter.notifyItemChanged(i);
                    }
                }
            } else {
                // Failures and empty lists both remove the merchant section.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof StoreMerchantState) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
            }
        }
    }

    /**
     * Opens the first district returned for onViewAll. It does not decrement the counter, because
     * that request was never counted, and only rechecks it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DistrictNearYouEvent event) {
        DebugLog.logError("HomeFragment", "DistrictNearYouEvent");
        // Runs only the idle check, without changing pendingRequests.
        checkLoadingComplete();
        if (event.isSuccess() && event.getResponse().getData().size() > 0) {
            ExploreLocationFragment fragment = new ExploreLocationFragment();
            fragment.location = event.getResponse().getData().get(0);
            openFragment(fragment, getId());
        }
    }


    /**
     * A GPS change re-runs onResume, so loadAll rechecks permission and GPS and picks the location
     * path or the random list again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GPSChangeEvent event) {
        onResume();
    }

    /**
     * Settles the count from requestLoginToken. A failed response leaves showBirthdayZone
     * unchanged and redraws nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MemberSubscriptionResponseEvent event) {
        pendingRequests--;
        checkLoadingComplete();
        if (event.isSuccess()) {
            // The birthday-zone flag is written to AppState.showBirthdayZone, then every section is
            // redrawn.
            if (event.getResponse().getData().isShowBirthdayZone()) {
                AppState.showBirthdayZone = true;
            } else {
                AppState.showBirthdayZone = false;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
