/*
 * Hosts the main tabbed screen: a view pager of tab pages switched from a custom bottom bar, plus
 * the router that turns launch and push intent extras, AppState flags and pending DeepLinkHandler
 * entries into tab switches, started activities or API calls. onCreate and onNewIntent copy the
 * extras into fields; onResume reads them together with the AppState flags, acts mostly through
 * Runnables posted on mainHandler a second later, and clears many of the flags it consumes so they
 * fire once. API results come back as EventBus events handled by the onMessageEvent overloads,
 * which cache data in Hawk or AppState and open the page a pending request was waiting for.
 * pendingRequestCount ties the loading view to those calls: requests started here raise it, their
 * handlers lower it, and hideLoadingIfIdle hides the view once it reaches zero. onStart and onStop
 * pair the GPS and GNSS registrations, and onResume and onPause pair the two broadcast receivers
 * and the 6-second bottom-bar refresh loop.
 */
package com.telvovex.moneyback;
import app.dratetec.listing.ToastUtils;

import android.Manifest;
import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.asw.moneyback.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.telvovex.moneyback.Service.MB_PedometerService;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.activity.MGM.MB_MGM_activity;
import com.telvovex.moneyback.activity.LinkCards.LinkCardActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.activity.OfferDetailActivity;
import com.telvovex.moneyback.activity.OfflineModeActivity;
import com.telvovex.moneyback.activity.PointConversionActivity;
import com.telvovex.moneyback.activity.SplashActivity;
import com.telvovex.moneyback.activity.TransactionHistory.TransactionHistoryActivity;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.TransactionHistoryMainFragment;
import com.telvovex.moneyback.fragment.myAccount.inbox.InboxMainFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardIntroductionFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionAsiaMilesMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointConversion.PointConversionEssoMainFragment;
import com.telvovex.moneyback.fragment.myAccount.pointDonation.PointDonationMainFragment;
import com.telvovex.moneyback.fragment.offerRedesign.EarnAndRedeemOfferAbstractFragment;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.BrightnessObject;
import com.telvovex.moneyback.model.CustomViewPager;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.promotion.onecard.TrackLocationWorker;
import com.telvovex.moneyback.promotion.storecampaign.CheckCampaignInGeofenceWorker;
import com.telvovex.moneyback.rest.event.ASWDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.AppVersionResponseEvent;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.DistrictResponseEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.event.GPSChangeEvent;
import com.telvovex.moneyback.rest.event.GoogleFitUpdateEvent;
import com.telvovex.moneyback.rest.event.HistoryDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerGetCampaignByKeyResponseEvent;
import com.telvovex.moneyback.rest.event.MB_PedometerUserConfigEvent;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.rest.event.Offer.OfferTabSelectEvent;
import com.telvovex.moneyback.rest.event.OfferBannerResponseEvent;
import com.telvovex.moneyback.rest.event.OfferDetailItemResponseEvent;
import com.telvovex.moneyback.rest.event.OnOfferPageResumeEvent;
import com.telvovex.moneyback.rest.event.PromotionDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RegionResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.event.StoreSortingListResponseEvent;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.request.AutoLoginRequest;
import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerRequest;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.AppVersionResponse;
import com.telvovex.moneyback.rest.model.response.CampaignStoreListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.rest.model.response.OneCardFeatureConfigResponse;
import com.telvovex.moneyback.updateEvent.AppModeListUpdateEvent;
import com.telvovex.moneyback.updateEvent.AppVersionCalledSuccessFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.BottomMenuDoubleClickEvent;
import com.telvovex.moneyback.updateEvent.BrandItemPageEvent;
import com.telvovex.moneyback.updateEvent.BrandListResponseFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoTagListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.ForceLogoutEvent;
import com.telvovex.moneyback.updateEvent.GoToInboxUpdateEvent;
import com.telvovex.moneyback.updateEvent.OtherGoToInboxUpdateEvent;
import com.telvovex.moneyback.updateEvent.LanguageUpdateEvent;
import com.telvovex.moneyback.updateEvent.LightEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.NoNetworkEvent;
import com.telvovex.moneyback.updateEvent.OnWhatsHotExtraMenuFinishCloseEvent;
import com.telvovex.moneyback.updateEvent.PointReviewClicklListner;
import com.telvovex.moneyback.updateEvent.PushOpenWhatsHotEvent;
import com.telvovex.moneyback.updateEvent.RecallAPIAfterChangeLanguageEvent;
import com.telvovex.moneyback.updateEvent.RequestLoginAfterExpiredEvent;
import com.telvovex.moneyback.updateEvent.StartAutoLoginEvent;
import com.telvovex.moneyback.updateEvent.UpdateBottomBarLayoutEvent;
import com.telvovex.moneyback.updateEvent.UpdatePointAfterRecievedPushEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotExtraMenuClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToSwitchVersionUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotMenuItemOnClickEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.offers.list.tabs.display.OfferDisplayFormatter;
import app.ui.adapter.MainPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppConfig;
import app.util2.AppState;
import app.util2.DateCache;
import app.util2.DebugLog;
import app.util2.DeepLinkHandler;
import app.util2.GoogleFitHelper;
import app.util2.LocationPermissions;
import app.util2.Utils;
import app.banner.UserProfileUtils;
import app.dialog.QrCodeDialog;
import app.screens.data.PromoInfo;
import app.cynetra.StickerLauncher;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Callback;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements LocationListener {
    public final String tag = this.getClass().getSimpleName();
    /**
     * Push and deep-link routing data. actionType picks the route in handleActionType and in
     * onResume's chain, and action carries its argument: an id, a URL, or for DRATETEC_REDEEM a
     * comma-separated pair whose first part goes to fetchDrateTecItemList and whose second part is
     * matched against item ids. deepLinkOfferId names an offer or brand to open once its data
     * arrives, and several handlers null it after use so it opens once.
     */
    public String action, actionType, deepLinkOfferId;
    /**
     * One-shot navigation requests taken from intent extras. Several are cleared by the code that
     * acts on them (goToRegistrationPage, goToCitiPointConversionFromIntent, handlePushInbox, the
     * goToAccountPage step at the end of onResume), so a later onResume does not repeat them;
     * goToAsiamiles, goToEsso and restart are not cleared in this class.
     */
    public boolean goToAccountPage, goToInbox, goToPedometer, restart, goToRegistration, goToAsiamiles, goToEsso, goToCitiPointConversion, goSettingPage;
    public int pageType;
    /**
     * Handed to PointDonationMainFragment as its pendingId; 0 when the launching intent has no
     * donationDetailId extra.
     */
    public int donationDetailId;
    /**
     * inviteCode goes to the login screen once and is nulled there; url and shareUrl come from the
     * url and shareurl extras and feed the sticker launcher built in handleActionType.
     */
    public String inviteCode, shareUrl, url;
    /**
     * State returned by Utils.initBrightness and passed back into Utils.restoreBrightness, so the
     * brightness raised for the QR code can be put back; the LightEvent handler replaces it on
     * every switch.
     */
    public BrightnessObject brightnessObject;
    public Window window;
    public ContentResolver contentResolver;
    /**
     * Static, so the pager of the most recently created MainActivity is reachable without an
     * instance; handlers that can run before or without it check it for null first.
     */
    public static CustomViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    /**
     * The member QR dialog from the last menu tap; onResume raises brightness again only while
     * this dialog is showing.
     */
    public QrCodeDialog qrCodeHelper;
    /**
     * Runs the delayed routing Runnables on the main thread, mostly after 1000 ms, with 500 ms for
     * the inbox check in onNewIntent and 1500 ms for OFFER_LIST_TAB.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from a successful BrandListResponseEvent; openBrandDetail does not read this field but
     * the Hawk copy stored under BRAND_LIST at the same time.
     */
    public ArrayList<BrandListItem> brandList;
    /**
     * Rebuilt on every onResume and removed in onPause and onDestroy, so at most one 6-second loop
     * is scheduled at a time.
     */
    public Runnable autoRefreshRunnable;
    /**
     * Container of the whole bottom bar: hidden in onCreate and shown in onResume unless
     * AppState.hideBottomBar asks to skip one showing.
     */
    @BindView(R.id.bnvBottom)
    public View bnvBottom;

    @BindView(R.id.imgMenu)
    public ImageView imgMenu;

    @BindView(R.id.imgWhatsHot)
    public ImageView imgWhatsHot;

    @BindView(R.id.imgEarnAndRedeem)
    public ImageView imgEarnAndRedeem;

    @BindView(R.id.imgMyMoneyBack)
    public ImageView imgMyMoneyBack;

    @BindView(R.id.imgMyWallet)
    public ImageView imgMyWallet;

    @BindView(R.id.txtMenu)
    public TextView txtMenu;

    @BindView(R.id.txtWhatsHot)
    public TextView txtWhatsHot;

    @BindView(R.id.txtEarnAndRedeem)
    public TextView txtEarnAndRedeem;

    @BindView(R.id.txtMyMoneyBack)
    public TextView txtMyMoneyBack;

    @BindView(R.id.txtMyWallet)
    public TextView txtMyWallet;

    /**
     * Full-screen layer behind the what's-hot extra menu; a tap on it closes the menu, and the
     * close animation hides it again when it ends.
     */
    @BindView(R.id.rl_whole_overlay)
    public RelativeLayout rl_whole_overlay;

    /**
     * Its click handler only writes a log line, so a tap on the loading view has no other effect
     * here.
     */
    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @BindView(R.id.llLoading_with_count)
    public LinearLayout llLoading_with_count;

    /**
     * The pop-up list animated by showWhatsHotExtraMenu and hideWhatsHotExtraMenu; rows 1 and 2
     * are shown or hidden per WhatsHotExtraMenuClickEvent, rows 3 and 4 keep their visibility.
     */
    @BindView(R.id.ll_whatshot_extra_list)
    public LinearLayout ll_whatshot_extra_list;

    @BindView(R.id.ll_whatshot_extra_1)
    public LinearLayout ll_whatshot_extra_1;

    @BindView(R.id.ll_whatshot_extra_2)
    public LinearLayout ll_whatshot_extra_2;

    @BindView(R.id.ll_whatshot_extra_3)
    public LinearLayout ll_whatshot_extra_3;

    @BindView(R.id.ll_whatshot_extra_4)
    public LinearLayout ll_whatshot_extra_4;

    @BindView(R.id.txt_whatshot_extra_1)
    public TextView txt_whatshot_extra_1;

    @BindView(R.id.txt_whatshot_extra_2)
    public TextView txt_whatshot_extra_2;

    @BindView(R.id.txt_whatshot_extra_3)
    public TextView txt_whatshot_extra_3;

    @BindView(R.id.txt_whatshot_extra_4)
    public TextView txt_whatshot_extra_4;

    /**
     * The five tab buttons of the bottom bar; setBottomBarClickable switches all of them together
     * and the refresh loop re-enables them every 6 seconds.
     */
    @BindView(R.id.rlMenu)
    public LinearLayout rlMenu;

    @BindView(R.id.rlWhatsHot)
    public LinearLayout rlWhatsHot;

    @BindView(R.id.rlMyWallet)
    public LinearLayout rlMyWallet;

    @BindView(R.id.rlEarnAndRedeem)
    public LinearLayout rlEarnAndRedeem;

    @BindView(R.id.rlMyMoneyBack)
    public LinearLayout rlMyMoneyBack;

    @BindView(R.id.v_tap_area)
    public View v_tap_area;

    /**
     * Receives a blurred capture of rootView each time the extra menu opens, as the overlay's
     * background.
     */
    @BindView(R.id.img_whole_overlay_background)
    public ImageView img_whole_overlay_background;

    @BindView(R.id.root_view)
    public View rootView;

    /**
     * Deep-link keys that survive a logged-out onResume: any pending deep link with another key,
     * such as inbox or showQRcode, is cleared when the user comes back without having logged in.
     */
    public final String[] deepLinkNames = {"LinkCardDeepLink", "LinkOctopusDeepLink", "LinkVisaPlatinumDeepLink", "transactionHistoryDeepLink"};

    public LocationManager locationManager;
    /**
     * Built in onCreate only on API levels above N, so it stays null on API 24 and below; onStop
     * checks for that before unregistering.
     */
    public GnssStatus.Callback gnssStatusCallback;

    @Nullable
    public String pendingBrandId = null;

    public boolean isBusy = false;
    public SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
    /**
     * Set when autoLogin starts its request; autoLoginIfNeeded reads it so a second caller does
     * not start another auto login.
     */
    public boolean isAutoLoggingIn = false;
    /**
     * Decides in the GoogleFitUpdateEvent handler whether a non-forced activity upload may run:
     * once a forced upload has set it, non-forced uploads are skipped.
     */
    public boolean isActivityUpdating = false;
    /**
     * Built with the no-argument constructor during construction of the activity, so it runs on
     * the main thread's looper; it only carries the 6-second refresh loop.
     */
    public Handler refreshHandler = new Handler();

    /**
     * Outstanding API calls that keep the loading view up. Starting a call increments it (by 2 in
     * fetchLanguageData, which starts two), the matching onMessageEvent handler decrements it
     * first thing, and hideLoadingIfIdle hides the view at zero or below. Handlers that also
     * decrement for responses to requests not started in this class can push it below zero, which
     * still counts as idle.
     */
    public final AtomicInteger pendingRequestCount = new AtomicInteger(0);

    /**
     * Binds the views, copies the routing extras of the launching intent into fields for onResume
     * to act on, builds the tab pager and the GNSS callback, and listens for the simplified intro
     * result. The inbox request is read here from the isPush extra, while onNewIntent reads
     * goToInbox; goToAccountPage and restart are read only in onNewIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_layout);

        // Has to follow setContentView: it fills every @BindView field and wires the @OnClick
        // methods, and all view access below uses those fields.
        ButterKnife.bind(this);

        actionType = getIntent().getStringExtra("actionType");
        action = getIntent().getStringExtra("action");
        goToInbox = getIntent().getBooleanExtra("isPush", false);
        deepLinkOfferId = getIntent().getStringExtra("deepLinkOfferId");
        goToRegistration = getIntent().getBooleanExtra("goToRegistration", false);
        goToCitiPointConversion = getIntent().getBooleanExtra("goToCitiPointConversion", false);
        goToAsiamiles = getIntent().getBooleanExtra("goToAsiamiles", false);
        goToEsso = getIntent().getBooleanExtra("goToEsso", false);
        donationDetailId = getIntent().getIntExtra("donationDetailId", 0);
        inviteCode = getIntent().getStringExtra("inviteCode");
        goSettingPage = getIntent().getBooleanExtra("goSettingPage", false);
        url = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("shareurl");
        // Kept hidden until onResume decides whether the bar may show.
        bnvBottom.setVisibility(View.GONE);
        // A window set earlier is kept; otherwise this activity's window is used for the
        // brightness changes made for the QR code.
        if (window == null) window = this.getWindow();
        contentResolver = getContentResolver();


        viewPager = findViewById(R.id.vpFragment);
        // defaultFragmentManager is inherited; resetPagerAdapter repeats these four setup steps
        // and must stay in step with them.
        pagerAdapter = new MainPagerAdapter(defaultFragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive; with six tab containers
        // this leaves every tab page in memory, so tab switches do not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        // The adapter also serves as the page-change listener.
        viewPager.setOnPageChangeListener(pagerAdapter);

        // Default look: tab 0 starts highlighted in green before any UpdateBottomBarLayoutEvent
        // arrives.
        imgWhatsHot.setImageDrawable(getDrawable(R.drawable.home_green));
        txtWhatsHot.setTextColor(getResources().getColor(R.color.txt_green));

        // The CKC app code swaps in its own menu icon and greys out every tab, undoing the green
        // highlight set just above.
        if (AppState.getAppCode().equals("CKC")) {
            imgMenu.setImageDrawable(getDrawable(R.drawable.qrcode_ckc));

            imgWhatsHot.setImageDrawable(getDrawable(R.drawable.home_grey));
            imgMyMoneyBack.setImageDrawable(getDrawable(R.drawable.profile_grey));
            imgMyWallet.setImageDrawable(getDrawable(R.drawable.favorite_grey));
            imgEarnAndRedeem.setImageDrawable(getDrawable(R.drawable.offer_grey));

            txtWhatsHot.setTextColor(getResources().getColor(R.color.txt_grey));
            txtMyMoneyBack.setTextColor(getResources().getColor(R.color.txt_grey));
            txtMyWallet.setTextColor(getResources().getColor(R.color.txt_grey));
            txtEarnAndRedeem.setTextColor(getResources().getColor(R.color.txt_grey));
            txtMenu.setTextColor(getResources().getColor(R.color.txt_grey));
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GnssStatus.Callback needs API 24, and the test is strictly above N, so API 24 itself
        // gets no callback; registerLocationUpdates uses the same bound.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            gnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    super.onStarted();
                    // When GPS starts or stops, tab 0 is sent GPSChangeEvent and tab 3
                    // OnOfferPageResumeEvent; on any other tab nothing is posted. onStopped below
                    // follows the same rule.
                    if (getCurrentTabIndex() == 0) {
                        MyApplication.getInstance().eventBus.post(new GPSChangeEvent());
                    } else if (getCurrentTabIndex() == 3) {
                        MyApplication.getInstance().eventBus.post(new OnOfferPageResumeEvent());
                    }
                }

                @Override
                public void onStopped() {
                    super.onStopped();
                    if (getCurrentTabIndex() == 0) {
                        MyApplication.getInstance().eventBus.post(new GPSChangeEvent());
                    } else if (getCurrentTabIndex() == 3) {
                        MyApplication.getInstance().eventBus.post(new OnOfferPageResumeEvent());
                    }
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {

                }
            };
        }

        // Results set under the simplified_intro key reach onSimplifiedIntroResult while this
        // activity is at least STARTED; tying the listener to this lifecycle owner removes it when
        // the activity is destroyed.
        getSupportFragmentManager().setFragmentResultListener(
                "simplified_intro",
                this,
                (r, b) -> onSimplifiedIntroResult(r, b));
    }

    /**
     * Cancels the refresh loop again in case onPause did not run last, then tells MyApplication
     * the app is no longer in front.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshHandler.removeCallbacks(autoRefreshRunnable);
        MyApplication.markPaused();
    }

    /**
     * ThreadMode.POSTING runs each handler on the thread that posts the event, so the view work in
     * these handlers needs events posted on the main thread. This one decrements the counter
     * first, then on success opens the brand whose id, compared as text, equals deepLinkOfferId:
     * brand id 42 matches "42". The id is nulled after the first match so it opens once.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBrandLatestResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            if (event.getResponse() != null && event.getResponse().getData() != null) {
                for (BrandListItem brand : event.getResponse().getData()) {
                    if (deepLinkOfferId != null && deepLinkOfferId.equals(brand.getId() + "")) {
                        openBrandDetail(deepLinkOfferId);
                        deepLinkOfferId = null;
                        break;
                    }
                }
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Runs when the activity is launched again while it already exists; onResume follows and
     * routes the new values. Only an intent with extras replaces the routing fields, so one
     * without extras keeps the previous values, while every boolean or int extra absent from a new
     * intent resets to false or 0 and every absent string to null.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getExtras() != null) {
            goToAccountPage = intent.getBooleanExtra("goToAccountPage", false);
            goToInbox = intent.getBooleanExtra("goToInbox", false);
            restart = intent.getBooleanExtra("restart", false);
            goToRegistration = intent.getBooleanExtra("goToRegistration", false);
            goToCitiPointConversion = intent.getBooleanExtra("goToCitiPointConversion", false);
            goToAsiamiles = intent.getBooleanExtra("goToAsiamiles", false);
            goToEsso = intent.getBooleanExtra("goToEsso", false);
            donationDetailId = intent.getIntExtra("donationDetailId", 0);
            inviteCode = intent.getStringExtra("inviteCode");
            actionType = intent.getStringExtra("actionType");
            action = intent.getStringExtra("action");
            deepLinkOfferId = intent.getStringExtra("deepLinkOfferId");

            if (!TextUtils.isEmpty(actionType)) {
                if (!AppState.isLoggedIn()) {
                    DebugLog.logError("Morgan", "showloading");
                }
            }

            // The inbox check runs half a second later from here; onResume may schedule it again
            // after a second, and the first run clears goToInbox, so the later one finds nothing
            // to do unless it was set again.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePushInbox();
                }
            }, 500);

            // Restart goes through SplashActivity: CLEAR_TOP removes any activities above an
            // existing SplashActivity instance, and NO_HISTORY keeps the splash screen off the
            // back stack once it is left.
            if (restart) {
                Intent ii = new Intent(this, SplashActivity.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);
            }
        }
    }

    /**
     * Undoes onResume: stops the refresh loop, unregisters both receivers and marks the screen
     * hidden. unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so these calls must stay paired with the registrations in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        refreshHandler.removeCallbacks(autoRefreshRunnable);

        unregisterReceiver(pedometerUpdateReceiver);
        unregisterReceiver(inAppReceiver);
        AppState.isMainActivityVisible = false;
    }

    /**
     * Shows the bar again (unless AppState.hideBottomBar is set) and re-enables paging before the
     * inherited back handling runs.
     */
    @Override
    public void onBackPressed() {
        restoreBottomBar();
        super.onBackPressed();
    }

    /**
     * Central router, run on every return to the foreground. In order it logs app_open, re-applies
     * QR brightness, registers the receivers, settles the guest and post-login flags, routes
     * actionType through handleActionType and then through the long chain below (which runs only
     * for a non-premium member), restarts the refresh loop, shows the bar, handles a forced
     * logout, fetches regions, replays pending deep links, and last handles the offer,
     * simplified-login and account-page requests.
     */
    @Override
    public void onResume() {
        super.onResume();

        Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "Interaction");
        bundle.putString("eventAction", "app_open");
        AnalyticsEvents.logEvent(this, "app_open", bundle);

        MyApplication.markResumed();

        // Brightness is raised again only while the QR dialog is on screen and the app may write
        // system settings.
        if (qrCodeHelper != null && qrCodeHelper.isShowing() && Utils.canWriteSettings(this)) {
            brightnessObject = Utils.initBrightness(this, contentResolver, window, getSupportFragmentManager());
        }
        registerReceiver(pedometerUpdateReceiver, new IntentFilter("UpdatePedometer"));
        registerReceiver(inAppReceiver, new IntentFilter("showInApp"));
        // Listeners are told the wallet offer list exists whenever one is cached in AppState.
        if (AppState.getWalletOfferList() != null) {
            AppModeListUpdateEvent event = new AppModeListUpdateEvent();
            MyApplication.getInstance().eventBus.post(event);
        }

        DebugLog.logError(tag, "action oncreate main = = onresume " + actionType);

        // Only a check made while profileChecked is false, with skipProfileCheck off and a stored
        // profile, sets guest mode; the next two lines then force profileChecked true and clear
        // skipProfileCheck whichever way the check went.
        if (Hawk.get("ENTIRE_USER_PROFILE") != null && !AppState.profileChecked && !AppState.skipProfileCheck) {
            AppState.setGuestMode(true);
            AppState.profileChecked = true;
        }

        AppState.profileChecked = true;
        AppState.skipProfileCheck = false;

        // Runs before the chain further down, so some types pass through both: OFFER opens the
        // offer detail in handleActionType and then, in the chain, only clears goToInbox. An
        // emptied actionType ("" after routing) still enters handleActionType, where no case
        // matches it.
        if (actionType != null) {
            handleActionType();
        }

        AppState.isMainActivityVisible = true;
        updateTabTitles();

        // Both branches pass false, so paging is disabled here whatever the login state.
        if (AppState.isLoggedIn()) {
            updatePagingEnabled(false);
        } else {
            updatePagingEnabled(false);
        }

        // After a member verification, the tab saved with setPostLoginTab opens: tab 4 also posts
        // WhatsHotGoToSwitchVersionUpdateEvent, tab 0 leaves the pager where it is, and the flag
        // is cleared so this happens once.
        if (AppState.isMemberVerified()) {

            if (AppState.getPostLoginTab() == 4) {
                viewPager.setCurrentItem(AppState.getPostLoginTab());
                WhatsHotGoToSwitchVersionUpdateEvent event = new WhatsHotGoToSwitchVersionUpdateEvent();
                MyApplication.getInstance().eventBus.post(event);
            } else if ((!(AppState.getPostLoginTab() == 0))) {
                viewPager.setCurrentItem(AppState.getPostLoginTab());
            }
            AppState.setMemberVerified(false);
        }

        // A fragment requested before login reopens on tab 1, matched by simple class name. Only
        // MyAccountMainFragment clears pendingFragment here, and only LinkCardIntroductionFragment
        // is pushed into tab 1's container; the other two matches just switch the tab.
        if (AppState.pendingFragment != null && AppState.isLoggedIn()) {
            if (AppState.pendingFragment.getClass().getSimpleName().equals(MyAccountMainFragment.class.getSimpleName())) {
                viewPager.setCurrentItem(1);
                AppState.pendingFragment = null;
            } else if (AppState.pendingFragment.getClass().getSimpleName().equals(LinkCardMainFragment.class.getSimpleName())) {
                viewPager.setCurrentItem(1);
            } else if (AppState.pendingFragment.getClass().getSimpleName().equals(LinkCardIntroductionFragment.class.getSimpleName())) {
                viewPager.setCurrentItem(1);
                replaceFragmentWithBackStack(new LinkCardIntroductionFragment(), R.id.lvFragmentContainer2);
            } else if (AppState.pendingFragment.getClass().getSimpleName().equals(TransactionHistoryMainFragment.class.getSimpleName())) {
                viewPager.setCurrentItem(1);
            }
        }

        // A premium member gets none of the push routing below: only RequestLoginAfterExpiredEvent
        // is posted and, with a deep-link offer id, the offer detail opens after a second.
        if (AppState.isPremiumMember()) {
            DebugLog.logError("TESTINGEXPIRED", "EXPIRED_1");

            MyApplication.getInstance().eventBus.post(new RequestLoginAfterExpiredEvent());

            if (!TextUtils.isEmpty(deepLinkOfferId)) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openOfferDetail();
                    }
                }, 1000);
            }

        } else {

            // An else-if chain, so only the first pending request runs on a given resume. The
            // registration and card point-conversion Runnables clear their own flags, so each
            // fires once.
            if (goToRegistration) {
                mainHandler.postDelayed(this::goToRegistrationPage, 1000);
            } else if (goToCitiPointConversion) {
                mainHandler.postDelayed(this::goToCitiPointConversionFromIntent, 1000);
            } else if (goToAsiamiles) {
                // The conversion page opens only for a logged-in user; otherwise nothing happens
                // and goToAsiamiles stays set, so a later resume tries again. goToEsso below
                // behaves the same.
                if (AppState.isLoggedIn()) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPointConversionFragment(0);
                        }
                    }, 1000);
                }
            } else if (goToEsso) {
                if (AppState.isLoggedIn()) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPointConversionFragment(1);
                        }
                    }, 1000);
                }
            } else if (AppState.pendingPointDonation) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppState.pendingPointDonation = false;
                        openPointDonation();
                    }
                }, 1000);
            } else if (!TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(actionType) && !actionType.equals("POINT_REQUEST") && !actionType.equals("POINT_TRANSFER") && !actionType.equals("NONE")) {
                // Created for every type, but only HOME posts it; WHATSHOT sets position 0 on it
                // without posting.
                BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                if (actionType.equals("OFFER") || actionType.equals("REDEMPTION")) {
                    goToInbox = false;
                } else if (actionType.equals("WHATSHOT")) {
                    event.setPosition(0);
                    PushOpenWhatsHotEvent whatsHot = new PushOpenWhatsHotEvent();
                    if (!TextUtils.isEmpty(action)) {
                        whatsHot.setId(action);
                    }
                    // The open request is stored in AppState rather than posted, with action as
                    // its id when one was given.
                    AppState.pushOpenWhatsHotEvent = whatsHot;
                    goToInbox = false;
                } else if (actionType.equals("OFFER_LIST") || actionType.equals("REDEMPTION_LIST")) {
                    if (!TextUtils.isEmpty(action)) {
                        mainHandler.postDelayed(MainActivity.this::openBrandFromAction, 1000);
                    }
                } else if (actionType.equals("URL")) {
                    // URL opens action inside WebViewActivity with an empty title, while URLEXT
                    // below hands it to whatever app handles ACTION_VIEW for that URI.
                    Intent ii = new Intent(this, WebViewActivity.class);
                    ii.putExtra("TITLE", "");
                    ii.putExtra("URL", action);
                    startActivity(ii);
                    goToInbox = false;
                } else if (actionType.equals("URLEXT")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                    startActivity(i);
                    goToInbox = false;
                } else if (actionType.equals("HOME")) {
                    event.setPosition(0);
                    MyApplication.getInstance().eventBus.post(event);
                    goToInbox = false;
                    DebugLog.logError("Morgan", "PushOpenOfferRedemptionListEvent push D");
                } else if (actionType.equals("CAMPAIGN")) {
                    // CAMPAIGN marks the login as campaign-driven and opens the login screen;
                    // unlike most types it leaves goToInbox as it was.
                    AppState.campaignLoginPending = true;
                    Intent intent = new Intent(this, MemberBaseActivity.class);
                    intent.putExtra("fragment", "Login");
                    startActivity(intent);
                } else if (actionType.equals("PEDOMETER")) {
                    goToInbox = false;
                    // goToPedometerPage acts only while goToPedometer is true and clears it once
                    // the config request starts; for a logged-out user no Runnable is posted and
                    // the flag stays set.
                    goToPedometer = true;
                    if (AppState.isLoggedIn()) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToPedometerPage();
                            }
                        }, 1000);
                    }
                } else if (actionType.equals("DRANOTO")) {
                    openDranoTo();
                    AppState.openDranoToFromPush = true;
                    goToInbox = false;
                } else if (actionType.equals("DRATETEC_LANDING")) {
                    goToInbox = false;
                    AppState.openDratetecFromPush = true;
                    openDrateTec();
                } else if (actionType.equals("DRATETEC_PROGRAM")) {
                    goToInbox = false;
                    // The program id comes from action, and openDratetecProgram is raised only
                    // when it is non-empty; deepLinkOfferId is emptied so the later isEmpty checks
                    // on it see nothing to open for this push.
                    AppState.dratetecActionId = action;
                    if (!TextUtils.isEmpty(AppState.dratetecActionId)) {
                        AppState.openDratetecProgram = true;
                    } else {
                        AppState.openDratetecProgram = false;
                    }
                    AppState.openDratetecTransfer = false;
                    AppState.openDratetecFromPush = true;
                    deepLinkOfferId = "";
                    openDrateTecWithPromotion(action);
                } else if (actionType.equals("DRATETEC_TRANSFER")) {
                    goToInbox = false;
                    // The same pattern for transfers: a non-empty id selects transfer and turns
                    // program off, an empty one turns both off.
                    AppState.dratetecActionId = action;
                    if (!TextUtils.isEmpty(AppState.dratetecActionId)) {
                        AppState.openDratetecTransfer = true;
                        AppState.openDratetecProgram = false;
                    } else {
                        AppState.openDratetecProgram = false;
                        AppState.openDratetecTransfer = false;
                    }
                    AppState.openDratetecFromPush = true;
                    openDrateTecWithCode(action);
                } else if (actionType.equals("HOMEBANNER")) {
                    // HOMEBANNER only stores a BannerDeeplink payload carrying deepLinkOfferId for
                    // DeepLinkHandler; no page opens here.
                    DeepLinkHandler.setPayload(new Pair<>("BannerDeeplink", deepLinkOfferId));
                } else if (actionType.equals("VIP_ZONE")) {
                    // Only with the VIP zone enabled: after a second the pager goes to tab 3 with
                    // the bottom bar hidden, and the vip tag is selected on the offer page.
                    if (AppState.vipZoneEnabled)
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                                event.setPosition(3);
                                event.setBar_off(true);
                                MyApplication.getInstance().eventBus.post(event);

                                EarnAndRedeemVersionTwoTagListAdapterOnClickEvent tagClickEvent = new EarnAndRedeemVersionTwoTagListAdapterOnClickEvent();
                                tagClickEvent.setId("vip");
                                tagClickEvent.setFromWhatshot(AppState.isFromWhatsHot);
                                MyApplication.getInstance().eventBus.post(tagClickEvent);
                            }
                        }, 1000);
                } else if (actionType.equals("WATSBAG_DRATETEC")) {
                    Intent intent = new Intent(this, DratetecPromotionActivity.class);
                    startActivity(intent);
                } else if (actionType.equalsIgnoreCase("DRATETEC_REDEEM")) {
                    DebugLog.logError(tag, "action1: " + action);
                    DebugLog.logError(tag, "action2: " + action.substring(0, action.indexOf(",")));

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();

                            DebugLog.logError(tag, "push tag dratetec redeem");
                            pendingRequestCount.incrementAndGet();
                            ApiClient.getInstance(MainActivity.this).fetchDrateTecItemList(action.substring(0, action.indexOf(",")), true, false);

                        }
                    }, 1000);
                } else if (actionType.equals("BRAND")) {
                    // BRAND fetches the full brand list only when there is an id to look for; a
                    // brand-list response handler then opens the brand whose id matches
                    // deepLinkOfferId.
                    if (deepLinkOfferId != null) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLoading();

                                DebugLog.logError(tag, "push tag brand");
                                pendingRequestCount.incrementAndGet();
                                ApiClient.getInstance(MainActivity.this).fetchBrandListFiltered(null, null, false);
                            }
                        }, 1000);
                    }
                } else if (actionType.equals("BRAND_LIST")) {
                    mainHandler.postDelayed(MainActivity.this::openBrandListPage, 1000);
                }
                // Emptied rather than nulled: because it is no longer null, this resume and every
                // later one skip fetchLanguageData until onNewIntent sets actionType again.
                actionType = "";


            } else if (goToInbox) {
                DebugLog.logError("Morgan", "push inbox1");
                if (AppState.isLoggedIn()) {
                    DebugLog.logError("Morgan", "push inbox2");
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handlePushInbox();
                        }
                    }, 1000);
                }
            } else if (!TextUtils.isEmpty(deepLinkOfferId)) {
                DebugLog.logError("Morgan", "push offer deat8888");
                if (actionType == null || !actionType.equals("HOMEBANNER")) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openOfferDetail();
                        }
                    }, 1000);
                }
            } else if (!TextUtils.isEmpty(inviteCode)) {
                DebugLog.logError("Morgan", "push offer deat1111");
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openInviteCodeLogin();
                    }
                }, 1000);
            }
        }

        // A new Runnable each resume; onPause removes this very instance, so the old loop never
        // keeps running next to the new one.
        autoRefreshRunnable = new Runnable() {

            @Override
            public void run() {

                // Every 6 seconds all five tab buttons become clickable again, whatever disabled
                // them; a tick that falls inside rlMenuOnClick's 2-second lock ends that lock
                // early.
                setBottomBarClickable(true);

                refreshHandler.postDelayed(this, 6000);
            }

        };
        refreshHandler.postDelayed(autoRefreshRunnable, 6000);

        // Going through the click handler applies its login check: a logged-out user is sent to
        // login with tab 1 saved instead.
        if (AppState.goToMyMoneyBack) {
            rlMyMoneyBackOnClick();
            AppState.goToMyMoneyBack = false;
        }

        // hideBottomBar suppresses the bar for one resume only: it is cleared here instead of
        // showing the bar.
        if (!AppState.hideBottomBar) {
            bnvBottom.setVisibility(View.VISIBLE);
        } else {
            AppState.hideBottomBar = false;
        }

        // Disables paging again after any earlier step, such as a tab-switch event whose handler
        // calls restoreBottomBar, turned it on.
        viewPager.setPagingEnabled(false);

        // Forced logout: the pager returns to tab 0 first, then ForceLogoutEvent is posted, whose
        // handler here stops the pedometer service and opens SimplifiedLoginActivity.
        if (AppState.forceLogout) {
            AppState.forceLogout = false;
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(0);
            MyApplication.getInstance().eventBus.post(event);

            MyApplication.getInstance().eventBus.post(new ForceLogoutEvent());
        }

        if (actionType == null) {

            fetchLanguageData();


        }

        // Pending deep links are replayed only for a logged-in user; the listed keys are handled
        // and cleared. A Banner entry is handled directly unless its action type is URLENCRYPT, in
        // which case the HOME banner list is fetched instead, and it is not cleared in either
        // case. Keys not listed stay pending.
        if (UserProfileUtils.isLoggedIn()) {
            if (DeepLinkHandler.hasDeepLink()) {
                switch (DeepLinkHandler.getPendingKey()) {
                    case "LinkCardDeepLink":
                    case "CONVERT_POINTS":
                    case "LinkOctopusDeepLink":
                    case "transactionHistoryDeepLink":
                    case "citiPointConversation":
                    case "LinkVisaPlatinumDeepLink":
                    case "inbox":
                    case "showQRcode":
                        DeepLinkHandler.handlePendingDeepLink(this);
                        DeepLinkHandler.clearDeepLink();
                        break;
                    case "Banner":
                        // This local shadows the actionType field for the rest of the case; it is
                        // the banner's own action type.
                        String actionType = DeepLinkHandler.getPendingActionType();
                        if (!actionType.equals("URLENCRYPT")) {
                            DeepLinkHandler.handlePendingDeepLink(this);
                        } else {
                            DebugLog.logError(tag, "call getBanner");
                            showLoading();
                            pendingRequestCount.incrementAndGet();
                            ApiClient.getInstance(MainActivity.this).fetchHomeBannerList("HOME");
                        }
                        break;
                }
            }
        } else {
            DeepLinkHandler.clearDeepLinkIfNotIn(deepLinkNames);
        }

        DebugLog.logError(tag, "GoToOffer: " + AppState.goToOffer);
        // goToOffer is consumed here by switching to tab 3.
        if (AppState.goToOffer) {
            AppState.goToOffer = false;
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(3);
            MyApplication.getInstance().eventBus.post(event);
        }

        // Opening the simplified login wipes the stored user data, so the flag is cleared first
        // and it runs once.
        if (AppState.requestSimplifiedLogin) {
            AppState.requestSimplifiedLogin = false;
            openSimplifiedLogin();
        }

        // Set only by onNewIntent, and handled last, after all other routing on this resume.
        if (goToAccountPage) {
            goToAccountPage = false;
            goToMyMoneyBackTab();
        }
    }

    /**
     * Applies an app config response cached in Hawk under APP_CONFIG_EVENT, then handles location
     * permission and registers for GPS updates; onStop removes those registrations. A cached
     * failed response only shows its message.
     */
    @Override
    public void onStart() {
        super.onStart();

        // configChanged is computed before APP_CONFIG is overwritten with this response;
        // loadAppConfig then copies the settings into AppState.
        if (Hawk.get("APP_CONFIG_EVENT") != null) {
            AppConfigResponseEvent event = (AppConfigResponseEvent) Hawk.get("APP_CONFIG_EVENT");
            if (event.isSuccess()) {
                AppState.configChanged = isConfigChanged(event);
                Hawk.put("APP_CONFIG", event.getResponse());
                loadAppConfig();
            } else {
                ToastUtils.show(event.getMessage());
            }
        }

        // The explanation dialog shows only before the first request; afterwards permission is
        // requested directly.
        askLocationPermission();

        // Registers only if permission is already held, so a permission granted during this
        // session takes effect at the next onStart; startLocationServices does not register
        // updates.
        registerLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart registers these again
        locationManager.removeUpdates(this);
        // gnssStatusCallback is null on API 24 and below, where onCreate builds none.
        if (gnssStatusCallback != null) locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
    }

    /**
     * Only logs whether the window has focus and which view currently holds it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(false);
        logMessage("onwindow focus change = " + hasFocus + "  |  " + this.getCurrentFocus());
    }

    /**
     * True when the stored API_STATIC_LAST_MODIFY differs from the response's value. A response
     * without that key yields "", so any stored value other than "" counts as changed. The stored
     * value must not be null, or equals throws.
     */
    public boolean isConfigChanged(AppConfigResponseEvent event) {
        AppConfig config = new AppConfig();
        String storedVersion = config.getConfigValue("API_STATIC_LAST_MODIFY");
        String newVersion = getApiStaticLastModify(event);
        return !storedVersion.equals(newVersion);
    }

    /**
     * Both branches disable paging, so neither the argument nor the login state changes the
     * outcome.
     */
    public void updatePagingEnabled(boolean isPremiumMember) {
        if (isPremiumMember && AppState.isLoggedIn()) {
            viewPager.setPagingEnabled(false);
        } else {
            viewPager.setPagingEnabled(false);
        }
    }

    /**
     * Target of the BRAND_LIST push, run a second after onResume; it opens
     * FriendsOfViewAllActivity on top of this screen.
     */
    private void openBrandListPage() {

        DebugLog.logError(tag, "PUSH_TAG_BRAND_LIST");

        Intent intent = new Intent(this, FriendsOfViewAllActivity.class);
        startActivity(intent);

    }

    /**
     * Result of the two-permission request, which is only launched above API R. getOrDefault is
     * read only on R and above, so on older levels both values stay null and nothing starts. Fine
     * location starts the location services; coarse location alone starts nothing.
     */
    private void onMultiplePermissionsResult(Map<String, Boolean> permissions) {
        Boolean isFineLocationGranted = null;
        Boolean isCoarseLocation = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isFineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false);
            isCoarseLocation = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false);
        }
        if (isFineLocationGranted != null && isFineLocationGranted) {
            startLocationServices();
        } else if (isCoarseLocation != null && isCoarseLocation == true) {

        }
    }

    /**
     * Result of the single fine-location request used on API levels N through R; the services
     * start only when it was granted.
     */
    private void onSinglePermissionResult(Boolean isGranted) {

        if (isGranted) {
            startLocationServices();
        }

    }

    /**
     * Builds the one-button, non-cancelable explanation shown before the first location request.
     * The message comes from app config, the EN key when languageCode is en and the ZT key for any
     * other code; getConfigString gives "" for a missing key, which triggers the fallback to the
     * bundled string.
     */
    public final SimpleDialogFragment createBackgroundLocationDialog() {
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setDialogType(1);
        dialogFragment.setExtraButtonLabel(getString(R.string.general_ok));

        AppConfig appConfig = new AppConfig();
        String message = AppState.languageCode.equalsIgnoreCase("en") ? getConfigString(appConfig, "ANDRIOD_BACKGROUND_LOCATION_POPUP_EN") : getConfigString(appConfig, "ANDRIOD_BACKGROUND_LOCATION_POPUP_ZT");

        if (message == null || message.equals("")) {
            message = getString(R.string.request_background_location);
        }

        dialogFragment.setMessage(message);
        return dialogFragment;
    }

    /**
     * The dialog is dismissed first, so the system permission prompt does not appear behind it.
     */
    private void onLocationPermissionDialogOk(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();
        requestLocationPermission();
    }

    /**
     * LOCATION_PERMISSION_ASKED is written when the dialog is shown, not when OK is tapped, so the
     * dialog appears once per stored Hawk state even if the activity goes away before OK; every
     * later call requests permission directly.
     */
    public final void askLocationPermission() {
        if (!Hawk.get("LOCATION_PERMISSION_ASKED", false)) {

            SimpleDialogFragment dialog = createBackgroundLocationDialog();

            dialog.setExtraListener(view -> onLocationPermissionDialogOk(dialog, view));

            dialog.show(getSupportFragmentManager(), "");

            Hawk.put("LOCATION_PERMISSION_ASKED", true);
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Three paths by API level: above R it asks for fine and coarse location together through
     * multiplePermissionLauncher, from N through R it asks for fine location alone through
     * permissionLauncher, and below N it starts the services without checking. When the
     * permissions are already there, services start without a prompt.
     */
    public final void requestLocationPermission() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > Build.VERSION_CODES.R) {

            boolean accessFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean accessCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (!accessFine || !accessCoarse) {

                multiplePermissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
            } else {
                startLocationServices();
            }

        } else if (sdk >= Build.VERSION_CODES.N) {

            boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (!isGranted) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                startLocationServices();
            }

        } else {
            startLocationServices();
        }
    }

    /**
     * Schedules the periodic location worker, enqueues the geofence worker and fetches campaign
     * stores; a successful fetch enqueues the geofence worker once more with REPLACE, which
     * restarts its schedule after the stores are set.
     */
    public final void startLocationServices() {
        scheduleLocationWork();

        enqueueGeofenceWork();

        fetchCampaignStoreList();
    }

    /**
     * Registered as field initializers, which run during construction; registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        onSinglePermissionResult(isGranted);
    });
    public ActivityResultLauncher<String[]> multiplePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
        onMultiplePermissionsResult(permissions);
    });


    /**
     * Any result bundle containing need_login, whatever its value, opens the login page; other
     * results are ignored.
     */
    private void onSimplifiedIntroResult(String requestKey, Bundle result) {

        if (result.containsKey("need_login")) {

            goToLoginPage();

        }

    }

    /**
     * Opens MemberBaseActivity with fragment set to Login, the same intent CAMPAIGN routing and
     * openInviteCodeLogin build.
     */
    public final void goToLoginPage() {
        Intent intent = new Intent(this, MemberBaseActivity.class);
        intent.putExtra("fragment", "Login");
        startActivity(intent);
    }

    private void openMgmFromDeepLink() {
        goToMgmActivity();
    }

    /**
     * Run 1.5 seconds after resume for OFFER_LIST_TAB: action is formatted into an offer tab key
     * and sent through the PointReviewClicklListner handler, which switches to tab 3 and selects
     * that offer tab.
     */
    private void openOfferListTab() {
        MyApplication.getInstance().eventBus.post(new PointReviewClicklListner(OfferDisplayFormatter.format(this, action).toString()));
    }

    /**
     * Cleared before acting so the request runs once; goToRegisterPage does nothing for a user who
     * is already logged in.
     */
    private void goToRegistrationPage() {
        goToRegistration = false;
        goToRegisterPage();
    }

    /**
     * Cleared before acting; openPointConversion sets it again when login is required, so the next
     * resume retries after login.
     */
    private void goToCitiPointConversionFromIntent() {
        goToCitiPointConversion = false;
        openPointConversion();
    }

    /**
     * For OFFER_LIST and REDEMPTION_LIST pushes, action holds the brand id.
     */
    private void openBrandFromAction() {
        openBrandDetail(action);
    }

    /**
     * Pops the container's back stack down to its bottom entry, then runs the inherited back
     * handling: with 3 entries it pops twice and stops at 1. The manager is looked up again on
     * each pass, and a container without one skips the loop. super.onBackPressed bypasses this
     * class's override, so restoreBottomBar is not called.
     */
    public void popBackStackAndExit(int containerId) {
        while (getFragmentManagerForContainer(containerId) != null && getFragmentManagerForContainer(containerId).getBackStackEntryCount() > 1) {
            getFragmentManagerForContainer(containerId).popBackStackImmediate();
        }

        super.onBackPressed();
    }

    /**
     * Marks a premium member, wipes the stored user data, opens SimplifiedLoginActivity and puts
     * the pager back on tab 0 underneath it.
     */
    @Override
    public void openSimplifiedLogin() {
        AppState.setPremiumMember(true);
        Utils.clearUserData(this);
        Intent intent = new Intent(this, SimplifiedLoginActivity.class);

        startActivity(intent);

        viewPager.setCurrentItem(0);
    }

    /**
     * synchronized on this activity, so two callers cannot build requests at the same time. It
     * acts only when KEEP_LOGIN is true and a full profile is stored: it flags the login, posts
     * StartAutoLoginEvent, builds the request from the stored member id, auto-login token and
     * device id, and starts it. KEEP_LOGIN is cast to boolean, so it must have been stored as a
     * Boolean.
     */
    @Override
    synchronized public void autoLogin() {

        if (Hawk.get("KEEP_LOGIN") != null && (boolean) Hawk.get("KEEP_LOGIN") && Hawk.get("ENTIRE_USER_PROFILE") != null) {
            DebugLog.logError(tag, "processAutoLogin");

            this.isAutoLoggingIn = true;
            MyApplication.getInstance().eventBus.post(new StartAutoLoginEvent());

            EntireUserProfile req = Hawk.get("ENTIRE_USER_PROFILE");
            String mbid = req.getUserProfile().getMoneyBackId();
            String token = req.getDevice().getAutoLoginToken();
            String uuid = req.getDevice().getDeviceUuid();
            AutoLoginRequest request = new AutoLoginRequest(mbid, token, uuid);

            // Crash and analytics reports are tagged with the member id only when it has 1 to 256
            // characters.
            if (!TextUtils.isEmpty(Utils.getMbid()) && Utils.getMbid().length() <= 256) {
                FirebaseCrashlytics.getInstance().setUserId(Utils.getMbid());

                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
                instance.setUserId(Utils.getMbid());
            }

            showLoading();
            pendingRequestCount.incrementAndGet();
            ApiClient.getInstance(MainActivity.this).autoLogin(request, 0);
        }
    }

    /**
     * Logged in: shows tab 1 and pushes the donation page with donationDetailId into its
     * container. Logged out: asks for login and sets pendingPointDonation, which onResume turns
     * into a retry a second after the next resume.
     */
    public void openPointDonation() {
        if (UserProfileUtils.isLoggedIn()) {
            viewPager.setCurrentItem(1);
            AppState.pendingPointDonation = false;
            PointDonationMainFragment pointDonationMainFragment = new PointDonationMainFragment();
            pointDonationMainFragment.pendingId = donationDetailId;
            replaceFragmentWithBackStack(pointDonationMainFragment, R.id.lvFragmentContainer2);
        } else {

            UserProfileUtils.requireLogin(this);

            AppState.pendingPointDonation = true;
        }
    }

    /**
     * 0 pushes PointConversionAsiaMilesMainFragment and any other value
     * PointConversionEssoMainFragment, both into tab 1's container without switching the pager
     * there.
     */
    public void showPointConversionFragment(int converPointId) {
        if (converPointId == 0) {
            replaceFragmentWithBackStack(new PointConversionAsiaMilesMainFragment(), R.id.lvFragmentContainer2);
        } else {
            replaceFragmentWithBackStack(new PointConversionEssoMainFragment(), R.id.lvFragmentContainer2);
        }
    }

    /**
     * Logged in: opens PointConversionActivity with goToCitiPointConversion set. Logged out: asks
     * for login and re-arms goToCitiPointConversion, so the next resume tries again.
     */
    public void openPointConversion() {
        if (UserProfileUtils.isLoggedIn()) {
            Intent intent = new Intent(this, PointConversionActivity.class);
            intent.putExtra("goToCitiPointConversion", true);
            startActivity(intent);
        } else {

            UserProfileUtils.requireLogin(this);

            goToCitiPointConversion = true;
        }
    }

    /**
     * The origin tab is read before the switch event is posted; POSTING handlers run inside post,
     * so the pager is on tab 1 before the inbox is pushed. Logged out: login plus an inbox deep
     * link that onResume replays after login. goToInbox is cleared either way.
     */
    public void openInboxPage() {
        if (AppState.isLoggedIn()) {
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(1);
            GoToInboxUpdateEvent inboxEvent = new GoToInboxUpdateEvent();
            inboxEvent.anyPageNo = getCurrentTabIndex();
            MyApplication.getInstance().eventBus.post(event);
            MyApplication.getInstance().eventBus.post(inboxEvent);

        } else {
            UserProfileUtils.requireLogin(this);

            DeepLinkHandler.setDeepLink(new Pair<>("inbox", this));
        }
        goToInbox = false;
    }

    /**
     * Skipped for DRATETEC_REDEEM. Otherwise the same inbox switch as openInboxPage, except that a
     * logged-out user is sent to SimplifiedLoginActivity and no deep link is stored. goToInbox is
     * cleared after acting, so the 500 ms and 1 s calls act at most once between them.
     */
    public void handlePushInbox() {
        if (actionType != null && actionType.equalsIgnoreCase("DRATETEC_REDEEM")) return;

        if (goToInbox) {
            if (AppState.isLoggedIn) {
                BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                event.setPosition(1);
                GoToInboxUpdateEvent inboxEvent = new GoToInboxUpdateEvent();
                inboxEvent.anyPageNo = getCurrentTabIndex();
                MyApplication.getInstance().eventBus.post(event);
                MyApplication.getInstance().eventBus.post(inboxEvent);

            } else {
                Intent intent = new Intent(this, SimplifiedLoginActivity.class);
                startActivity(intent);

            }
            goToInbox = false;
        }

        DebugLog.logError("goToInbox", "goToInboxfccccc:" + goToInbox);
    }

    /**
     * Logged in: fetches the pedometer user config, and the MB_PedometerUserConfigEvent handler
     * continues from there. Logged out: opens SimplifiedLoginActivity and keeps goToPedometer set.
     */
    public void goToPedometerPage() {
        DebugLog.logError(tag, "pushToPedometer, goToPedometer: " + goToPedometer);
        if (goToPedometer) {
            if (AppState.isLoggedIn) {
                showLoading();
                pendingRequestCount.incrementAndGet();
                ApiClient.getInstance(this).fetchPedometerUserConfig();
                goToPedometer = false;
            } else {
                Intent intent = new Intent(this, SimplifiedLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * noNetworkDialogShowing keeps repeated events from stacking dialogs until Dismiss is tapped.
     * The dialog shows unless skipNoNetworkDialog or skipNoNetworkDialogOnce is set, and in that
     * case the showing flag is reset at once; skipNoNetworkDialogOnce is cleared after every
     * event, so it suppresses exactly one.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(NoNetworkEvent event) {
        DebugLog.logError("HideLoad", "hide [3]");
        if (!noNetworkDialogShowing) {
            noNetworkDialogShowing = true;
            final SimpleDialogFragment dialog = new SimpleDialogFragment();
            {
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.general_oops));
                dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
                dialog.setCancelable(false);
                dialog.setMessage(getString(R.string.g_e_connect));
                dialog.setExtraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismiss also clears AppState.noNetworkPending and opens
                        // OfflineModeActivity.
                        noNetworkDialogShowing = false;
                        AppState.noNetworkPending = false;
                        dialog.dismiss();

                        Intent i = new Intent(MainActivity.this, OfflineModeActivity.class);
                        startActivity(i);
                    }
                });
            }

            if (!AppState.skipNoNetworkDialog && !AppState.skipNoNetworkDialogOnce) {
                dialog.show(getSupportFragmentManager(), "");
                AppState.skipNoNetworkDialog = false;
            } else {
                noNetworkDialogShowing = false;
            }
            AppState.skipNoNetworkDialogOnce = false;
        }
    }


    /**
     * GPS fixes requested in registerLocationUpdates arrive here every 10 seconds and are not
     * used; GPS state changes reach the pages through the GNSS callback instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Acts only when no user profile is stored: tab 1 becomes the post-login tab and the invite
     * code goes into the login intent, then is nulled so it is handed over once.
     */
    public void openInviteCodeLogin() {
        DebugLog.logError("Morgan", "inviteCode123:" + inviteCode);

        if (AppState.getUserProfile() == null) {
            AppState.setPostLoginTab(1);

            Intent intent = new Intent(this, MemberBaseActivity.class);
            intent.putExtra("fragment", "Login");
            intent.putExtra("inviteCode", inviteCode);
            inviteCode = null;
            startActivity(intent);
        }
    }

    /**
     * Fetches an offer by deepLinkOfferId or, when that is empty, by action for an OFFER or
     * REDEMPTION push. The MAIN_ACTIVITY request id lets the OfferDetailItemResponseEvent handler
     * open only responses to these calls. With an empty deepLinkOfferId, actionType must not be
     * null.
     */
    public void openOfferDetail() {
        if (!TextUtils.isEmpty(deepLinkOfferId)) {
            DebugLog.logError(tag, "get offer detail with id: " + deepLinkOfferId);
            showLoading();

            pendingRequestCount.incrementAndGet();
            final String requestId = "MAIN_ACTIVITY";
            ApiClient.getInstance(MainActivity.this).fetchOfferDetail(requestId, deepLinkOfferId);
        } else if (actionType.equals("OFFER") || actionType.equals("REDEMPTION")) {
            DebugLog.logError(tag, "get offer detail with id(action): " + action);
            showLoading();

            pendingRequestCount.incrementAndGet();
            final String requestId = "MAIN_ACTIVITY";
            ApiClient.getInstance(MainActivity.this).fetchOfferDetail(requestId, action);
        }
    }

    /**
     * Opens registration only for a logged-out user.
     */
    public void goToRegisterPage() {
        if (!UserProfileUtils.isLoggedIn()) {
            Intent intent = new Intent(this, MemberBaseActivity.class);
            intent.putExtra("fragment", "Register");
            startActivity(intent);
        }
    }

    /**
     * Detaching the old adapter first makes the pager destroy its current pages before the new
     * adapter builds them; the remaining steps must match onCreate.
     */
    public void resetPagerAdapter() {
        viewPager.setAdapter(null);
        pagerAdapter = new MainPagerAdapter(defaultFragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(pagerAdapter);
    }

    /**
     * Looks up brandId in the Hawk BRAND_LIST, comparing each integer id as text, and pushes the
     * detail page into the current tab's container. With no match the fragment is still pushed
     * with brandItem unset. With no cached list, or an empty one, the id is parked in
     * pendingBrandId for the BrandListResponseEvent handler.
     */
    public final void openBrandDetail(@NonNull String brandId) {
        ArrayList<BrandListItem> brandList = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
        if (brandList != null && !brandList.isEmpty()) {
            final BrandItemDetailFragment fragment = new BrandItemDetailFragment();

            for (int i = 0; i < brandList.size(); i++) {
                if (Integer.toString(brandList.get(i).getId()).equals(brandId)) {
                    fragment.brandItem = brandList.get(i);

                    break;
                }
            }

            // A tab index outside 0 to 5 gives 0 and nothing is pushed.
            int containerId = getCurrentContainerId();
            if (containerId > 0) replaceFragmentWithBackStack(fragment, containerId);
        } else {
            pendingBrandId = brandId;
        }
    }

    /**
     * Maps the current tab to its fragment container: 0 to lvFragmentContainer1 up to 5 to
     * lvFragmentContainer6; any other index gives 0, which callers treat as no container.
     */
    public final int getCurrentContainerId() {
        switch (currentTabIndex) {
            case 0:
                return R.id.lvFragmentContainer1;
            case 1:
                return R.id.lvFragmentContainer2;
            case 2:
                return R.id.lvFragmentContainer3;
            case 3:
                return R.id.lvFragmentContainer4;
            case 4:
                return R.id.lvFragmentContainer5;
            case 5:
                return R.id.lvFragmentContainer6;
            default:
                return 0;
        }
    }

    /**
     * Callers decrement before calling this: with two requests out, the first response leaves 1
     * and keeps the loader, the second leaves 0 and hides it.
     */
    public final void hideLoadingIfIdle() {
        DebugLog.logError(tag, "hideLoadingWhenAllMainActivityApiReturn " + pendingRequestCount.get());
        if (pendingRequestCount.get() <= 0) hideLoading();
    }

    /**
     * A hard version newer than the running one forces the update dialog; otherwise a newer soft
     * version offers it; otherwise, and also on a failed call,
     * AppVersionCalledSuccessFromMainActivityEvent is posted. E.g. 3.8.0 against hard 3.7.9 gives
     * 1 and against soft 3.9 gives -1, so the optional dialog shows.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppVersionResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            String softVersion = event.getResponse().getData().getSoftVersion();
            String hardVersion = event.getResponse().getData().getHardVersion();
            String currentVersion = "3.8.0";
            // compareVersions returns -1 when the first argument is the older version.
            if (compareVersions(currentVersion, hardVersion) == -1) {
                showUpdateDialog(event.getResponse(), true);
            } else if (compareVersions(currentVersion, softVersion) == -1) {
                showUpdateDialog(event.getResponse(), false);
            } else {
                MyApplication.getInstance().eventBus.post(new AppVersionCalledSuccessFromMainActivityEvent());
            }
        } else {
            MyApplication.getInstance().eventBus.post(new AppVersionCalledSuccessFromMainActivityEvent());
        }
    }


    /**
     * Both variants are non-cancelable and open the store page through a market URI, falling back
     * to the https store page when no app handles that URI. The soft variant's Later button posts
     * AppVersionCalledSuccessFromMainActivityEvent and closes the dialog; the hard variant sets no
     * cancel listener and its dialog is not dismissed by its listener.
     */
    @Override
    public void showUpdateDialog(AppVersionResponse response, boolean isHardupdate) {
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);


        if (isHardupdate) {
            dialog.setDialogType(1);
            dialog.setExtraButtonLabel(getString(R.string.general_update));
            dialog.setMessage(response.getData().getHardMessage());
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getPackageName();
                    try {
                        // ActivityNotFoundException means no app can open the market scheme, so
                        // the web page is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        } else {

            dialog.setDialogType(2);
            dialog.setMessage(response.getData().getSoftMessage());
            dialog.setCancelText(getString(R.string.general_later_update));
            dialog.setConfirmTextAlt(getString(R.string.general_update));

            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().eventBus.post(new AppVersionCalledSuccessFromMainActivityEvent());
                    dialog.dismiss();
                }
            });
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

        }

        dialog.show(defaultFragmentManager, "");
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandItemPageEvent event) {
        openBrandDetail(event.getBrandId());
    }

    /**
     * Central tab switch reached through EventBus. Tab 0 also simulates a tap on the what's-hot
     * button, so its click handler runs as well. Paging is turned off and then, unless bar_off is
     * set, restoreBottomBar shows the bar and turns paging back on. While AppState.isTimerRunning,
     * the access check runs and setBottomBarVisible(false) hides the bar again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MainActivityViewPagerAdapterSetSelectedPageEvent event) {
        if (viewPager == null) return;

        DebugLog.logError("fromPage", "fromPagr123:" + event.getPosition());
        viewPager.setCurrentItem(event.getPosition());

        if (event.getPosition() == 0) {
            DebugLog.logError("fromPage", "***fromPagr123+++");
            rlWhatsHot.performClick();
        }
        viewPager.setPagingEnabled(false);

        // bar_off is set by VIP_ZONE routing, which keeps the bar hidden on the offer page.
        if (!event.isBar_off()) {
            restoreBottomBar();
        } else {
            bnvBottom.setVisibility(View.GONE);
        }
        if (AppState.isTimerRunning) {
            checkCitibankAccess();
            setBottomBarVisible(false);
        }
    }

    /**
     * Back for a screen that takes Back itself (CustomOnBackPressedListener): the current tab's
     * own stack goes back, without handing Back to that screen again.
     */
    public void handleBackPressed() {
        restoreBottomBar();
        handleBackNavigation();
    }

    /**
     * Shows the bar unless AppState.hideBottomBar is set, and always enables paging, unlike
     * setBottomBarVisible, which disables it on both paths.
     */
    public void restoreBottomBar() {
        DebugLog.logError("setBottomBarVisible", "setBottomBarVisible2:FORCE, getCurrentPage:" + getCurrentTabIndex());
        if (!AppState.hideBottomBar) {
            bnvBottom.setVisibility(View.VISIBLE);
        }
        viewPager.setPagingEnabled(true);
    }

    /**
     * Example: on tab 2 with a detail page pushed above its root, a call with true still hides the
     * bar. Tab 5 has no check in this condition, so there the bar follows the argument.
     */
    public void setBottomBarVisible(boolean visible) {
        // the bar stays hidden while the current tab shows a page above its root fragment
        if (getCurrentTabIndex() == 0 && !isAtRootFragment(R.id.lvFragmentContainer1)
                || getCurrentTabIndex() == 1 && !isAtRootFragment(R.id.lvFragmentContainer2)
                || getCurrentTabIndex() == 2 && !isAtRootFragment(R.id.lvFragmentContainer3)
                || getCurrentTabIndex() == 3 && !isAtRootFragment(R.id.lvFragmentContainer4)
                || getCurrentTabIndex() == 4 && !isAtRootFragment(R.id.lvFragmentContainer5)) {
            visible = false;
        }
        DebugLog.logError("fromPage", "fromPagr123fff:" + visible + ", getCurrentPage:" + getCurrentTabIndex());
        DebugLog.logError("setBottomBarVisible", "setBottomBarVisible2:*" + visible + ", getCurrentPage:" + getCurrentTabIndex());
        if (visible) {
            bnvBottom.setVisibility(View.VISIBLE);
            viewPager.setPagingEnabled(false);
        } else {
            bnvBottom.setVisibility(View.GONE);
            viewPager.setPagingEnabled(false);
        }
    }

    /**
     * Applies to all five tab buttons at once; the refresh loop in onResume sets them back to
     * clickable every 6 seconds.
     */
    public void setBottomBarClickable(boolean clickable) {
        rlWhatsHot.setClickable(clickable);
        rlMyMoneyBack.setClickable(clickable);
        rlMyWallet.setClickable(clickable);
        rlEarnAndRedeem.setClickable(clickable);
        rlMenu.setClickable(clickable);
    }

    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * isWhatsHotTab is set before the null check, so it changes even without a pager. When
     * currentTabIndex is 0 after the switch, BottomMenuDoubleClickEvent is posted with that index;
     * the other tab handlers do the same for their own index.
     */
    @OnClick(R.id.rlWhatsHot)
    @Optional
    public void rlWhatsHotOnClick() {
        DebugLog.logError("TEST1234", "back123");
        AppState.isWhatsHotTab = true;
        if (viewPager == null) return;
        AppState.isCardLinked = false;
        viewPager.setCurrentItem(0);
        if (currentTabIndex == 0) {
            MyApplication.getInstance().eventBus.post(new BottomMenuDoubleClickEvent(currentTabIndex));
        }
    }

    /**
     * Logged out: tab 1 is saved as the post-login tab and the login screen opens instead of
     * switching. isCardLinked is cleared on both paths.
     */
    public final void goToMyMoneyBackTab() {
        if (viewPager == null) return;

        AppState.isCardLinked = false;

        if (!AppState.isLoggedIn()) {
            AppState.setPostLoginTab(1);
            Intent intent = new Intent(this, SimplifiedLoginActivity.class);
            intent.putExtra("fragment", "Login");
            startActivity(intent);
        } else {
            viewPager.setCurrentItem(1);
            if (currentTabIndex == 1) {
                MyApplication.getInstance().eventBus.post(new BottomMenuDoubleClickEvent(currentTabIndex));
            }
        }
    }

    @OnClick(R.id.rlMyMoneyBack)
    @Optional
    public void rlMyMoneyBackOnClick() {
        goToMyMoneyBackTab();
    }

    /**
     * Same pattern as goToMyMoneyBackTab for tab 2, except that the login intent carries no
     * fragment extra.
     */
    @OnClick(R.id.rlMyWallet)
    @Optional
    public void rlMyWalletOnClick() {
        if (viewPager == null) return;

        AppState.isCardLinked = false;

        if (!AppState.isLoggedIn()) {
            AppState.setPostLoginTab(2);
            Intent intent = new Intent(this, SimplifiedLoginActivity.class);
            startActivity(intent);
        } else {
            viewPager.setCurrentItem(2);
            if (currentTabIndex == 2) {
                MyApplication.getInstance().eventBus.post(new BottomMenuDoubleClickEvent(currentTabIndex));
            }
        }

    }

    /**
     * Tab 3 opens for everyone; for a logged-out user it is also saved as the post-login tab. The
     * CKC app code sets isCardLinked here, while the other tab handlers clear it.
     */
    @OnClick(R.id.rlEarnAndRedeem)
    @Optional
    public void rlEarnAndRedeemOnClick() {
        AppState.isWhatsHotTab = false;
        if (viewPager == null) return;

        if (!AppState.isLoggedIn()) {
            AppState.setPostLoginTab(3);
        }
        if (AppState.getAppCode().equals("CKC")) {
            AppState.isCardLinked = true;
        }
        viewPager.setCurrentItem(3);
        if (currentTabIndex == 3) {
            MyApplication.getInstance().eventBus.post(new BottomMenuDoubleClickEvent(currentTabIndex));
        }
    }

    /**
     * The menu button is locked for 2 seconds after each tap. Logged out: login plus a showQRcode
     * deep link that onResume replays after login. Logged in: logs the analytics event, sets guest
     * mode and shows a new QR dialog, kept in qrCodeHelper so onResume can raise brightness again.
     */
    @OnClick(R.id.rlMenu)
    @Optional
    public void rlMenuOnClick() {

        if (viewPager == null) return;

        rlMenu.setClickable(false);
        // new Handler() takes the looper of the calling thread, which is the main thread for a
        // click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlMenu.setClickable(true);
            }
        }, 2000);

        if (!AppState.isLoggedIn()) {
            UserProfileUtils.requireLogin(this);
            DeepLinkHandler.setDeepLink(new Pair<>("showQRcode", true));
        } else {
            Bundle content = new Bundle();
            content.putString(AnalyticsEvents.contentTypeKey, "member-card");
            AnalyticsEvents.logEvent(this, "OpenQRCodeEvent", content);

            AppState.setGuestMode(true);
            qrCodeHelper = new QrCodeDialog(this, false);
            qrCodeHelper.show(false);
        }
    }

    @OnClick({R.id.llLoading})
    @Optional
    public void llLoadingOnClick() {
        DebugLog.logError("", "llLoadingOnClick");
    }

    @OnClick(R.id.rl_whole_overlay)
    @Optional
    public void rl_whole_overlayOnClick() {
        hideWhatsHotExtraMenu();
    }

    /**
     * Fades and shrinks the menu to nothing in 200 ms; the end callback restores scale 1 so the
     * next showWhatsHotExtraMenu starts from a known state, hides the overlay and posts
     * OnWhatsHotExtraMenuFinishCloseEvent.
     */
    public void hideWhatsHotExtraMenu() {
        ll_whatshot_extra_list.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(200L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // the listener stays on the animator, so only act once the menu has really faded out
                        if (ll_whatshot_extra_list.getAlpha() != 1.0f) {
                            ll_whatshot_extra_list.setScaleX(1.0f);
                            ll_whatshot_extra_list.setScaleY(1.0f);
                            rl_whole_overlay.setVisibility(View.GONE);
                            MyApplication.getInstance().eventBus.post(new OnWhatsHotExtraMenuFinishCloseEvent());
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                }).start();
    }

    /**
     * The overlay is shown first, then the menu starts at alpha 0 and scale 0 and grows to full
     * size over 200 ms.
     */
    public void showWhatsHotExtraMenu() {
        rl_whole_overlay.setVisibility(View.VISIBLE);
        ll_whatshot_extra_list.setAlpha(0.0f);
        ll_whatshot_extra_list.setScaleX(0.0f);
        ll_whatshot_extra_list.setScaleY(0.0f);
        ll_whatshot_extra_list.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
    }

    /**
     * Each row posts WhatsHotMenuItemOnClickEvent with its 1-based position; closing the menu is
     * left to the receiver or to a tap on the overlay.
     */
    @OnClick(R.id.ll_whatshot_extra_1)
    @Optional
    public void ll_whatshot_extra_1() {
        MyApplication.getInstance().eventBus.post(new WhatsHotMenuItemOnClickEvent(1));
    }

    @OnClick(R.id.ll_whatshot_extra_2)
    @Optional
    public void ll_whatshot_extra_2() {
        MyApplication.getInstance().eventBus.post(new WhatsHotMenuItemOnClickEvent(2));
    }

    @OnClick(R.id.ll_whatshot_extra_3)
    @Optional
    public void ll_whatshot_extra_3() {
        MyApplication.getInstance().eventBus.post(new WhatsHotMenuItemOnClickEvent(3));
    }

    @OnClick(R.id.ll_whatshot_extra_4)
    @Optional
    public void ll_whatshot_extra_4() {
        MyApplication.getInstance().eventBus.post(new WhatsHotMenuItemOnClickEvent(4));
    }

    /**
     * Returns a fresh empty Fragment when the manager holds none. Otherwise index is used as is
     * when the first fragment is a HomeFragment, else index - 1: index 2 with a different first
     * fragment returns getFragments().get(1). An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Fragment getFragmentAt(int index) {
        Fragment fragment = new Fragment();
        Iterator<Fragment> iterator = defaultFragmentManager.getFragments().iterator();
        // only the first fragment decides whether the index is shifted by one
        if (iterator.hasNext()) {
            if (iterator.next() instanceof HomeFragment) {
                fragment = defaultFragmentManager.getFragments().get(index);
            } else {
                fragment = defaultFragmentManager.getFragments().get(index - 1);
            }
        }
        return fragment;
    }

    /**
     * Requests GPS fixes every 10 seconds with no minimum distance, delivered to this activity,
     * and registers the GNSS status callback; above R the overload taking a Handler is used. At
     * API N and below nothing is registered, and without location permission nothing is registered
     * at any level.
     */
    public final void registerLocationUpdates() {

        int sdk = Build.VERSION.SDK_INT;
        if (sdk > Build.VERSION_CODES.R) {
            if (LocationPermissions.hasLocationPermission(this)) {
                locationManager.registerGnssStatusCallback(gnssStatusCallback, null);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 0, MainActivity.this);
            }
        } else {
            if (sdk > Build.VERSION_CODES.N) {
                if (LocationPermissions.hasLocationPermission(this)) {
                    locationManager.registerGnssStatusCallback(gnssStatusCallback);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 0, MainActivity.this);
                }
            }
        }
    }

    /**
     * KEEP leaves an already scheduled worker untouched, so calling this on every permission grant
     * does not restart its 15-minute period, the shortest WorkManager accepts.
     */
    public final void scheduleLocationWork() {
        PeriodicWorkRequest trackLocationWork = new PeriodicWorkRequest.Builder(TrackLocationWorker.class, 15, TimeUnit.MINUTES)
                .addTag("LOCATION_WORK_TAG")
                .build();
        WorkManager.getInstance()
                .enqueueUniquePeriodicWork("LOCATION_WORK_TAG", ExistingPeriodicWorkPolicy.KEEP, trackLocationWork);

    }

    /**
     * REPLACE cancels any scheduled worker with this name and starts a new one, so each call
     * restarts its 15-minute period.
     */
    public final void enqueueGeofenceWork() {

        PeriodicWorkRequest geofenceWork = new PeriodicWorkRequest
                .Builder(CheckCampaignInGeofenceWorker.class, 15, TimeUnit.MINUTES)
                .addTag("CheckCampaignInGeofenceWork")
                .build();

        WorkManager.getInstance()
                .enqueueUniquePeriodicWork("CheckCampaignInGeofenceWork", ExistingPeriodicWorkPolicy.REPLACE, geofenceWork);
    }

    /**
     * The counter is raised by 2 before the two calls because two responses, regions and
     * districts, each decrement it once. Any languageCode other than en requests the zt data.
     */
    public void fetchLanguageData() {
        showLoading();

        pendingRequestCount.addAndGet(2);

        if (AppState.languageCode.equals("en")) {
            ApiClient.getInstance(this).fetchRegions("en");
            ApiClient.getInstance(this).fetchDistricts("en");

        } else {
            ApiClient.getInstance(this).fetchRegions("zt");
            ApiClient.getInstance(this).fetchDistricts("zt");
        }

    }

    /**
     * Boolean flags count as on only for the text true in any letter case. extraIconVisible and
     * streetValueVisible are only ever set to true here, so an off value leaves an earlier true in
     * place, while digitalOfferVisible follows the value either way. String settings go through
     * getConfigString, so a missing key becomes "" rather than null.
     */
    public void loadAppConfig() {
        AppConfig appConfig = new AppConfig();

        if (appConfig.getConfigValue(AppState.keyExtraIconVisible) != null && !TextUtils.isEmpty(appConfig.getConfigValue(AppState.keyExtraIconVisible)) && appConfig.getConfigValue(AppState.keyExtraIconVisible).toLowerCase().equals("true")) {
            AppState.extraIconVisible = true;
        }

        if (appConfig.getConfigValue(AppState.keyStreetValueVisible) != null && !TextUtils.isEmpty(appConfig.getConfigValue(AppState.keyStreetValueVisible)) && appConfig.getConfigValue(AppState.keyStreetValueVisible).toLowerCase().equals("true")) {
            AppState.streetValueVisible = true;
        }

        if (appConfig.getConfigValue(AppState.keyDigitalOfferVisible) != null && !TextUtils.isEmpty(appConfig.getConfigValue(AppState.keyDigitalOfferVisible)) && appConfig.getConfigValue(AppState.keyDigitalOfferVisible).toLowerCase().equals("true")) {
            AppState.digitalOfferVisible = true;
        } else {
            AppState.digitalOfferVisible = false;
        }

        // Rotation durations are stored as text exactly as configured, "" when missing.
        AppState.bannerRotationDuration = getConfigString(appConfig, "BANNER_ROTATION_DURATION");
        AppState.whatsHotRotationDuration = getConfigString(appConfig, AppState.keyWhatsHotRotationDuration);
        // the e-voucher settings (transfer count, QR countdown, days left) the voucher screens read in either mode
        AppState.dranotoVoucherNumberMax = getConfigString(appConfig, AppState.dranotoVoucherNumberMaxKey);
        AppState.dranotoQrCountDownTime = getConfigString(appConfig, AppState.dranotoQrCountDownTimeKey);
        AppState.dranotoDaysLeftCounter = getConfigString(appConfig, AppState.dranotoDaysLeftCounterKey);
        // and the step challenge's share text and subject
        AppState.pedometerEmailContentEn = getConfigString(appConfig, AppState.pedometerEmailContentEnKey);
        AppState.pedometerEmailContentZt = getConfigString(appConfig, AppState.pedometerEmailContentZtKey);
        AppState.pedometerEmailSubjectEn = getConfigString(appConfig, AppState.pedometerEmailSubjectEnKey);
        AppState.pedometerEmailSubjectZt = getConfigString(appConfig, AppState.pedometerEmailSubjectZtKey);

        loadCampaignConfig(appConfig);

        loadPromoConfig(appConfig);

        loadFeatureConfig(appConfig);

    }

    /**
     * OFFER and REDEMPTION open the offer detail at once. URL, URLEXT, WHATSHOT, HOME, OFFER_LIST,
     * REDEMPTION_LIST, PEDOMETER, POINT_REQUEST, POINT_TRANSFER and NONE only set
     * shortcutActionPending here. INBOX and INBOX_DETAIL open the inbox after a second, the other
     * types are matched below, and an unmatched one does nothing. actionType must not be null.
     */
    public final void handleActionType() {
        if (!actionType.equals("OFFER") && !actionType.equals("REDEMPTION")) {
            if (!actionType.equals("POINT_REQUEST") && !actionType.equals("POINT_TRANSFER") && !actionType.equals("URL") && !actionType.equals("URLEXT") && !actionType.equals("WHATSHOT") && !actionType.equals("HOME") && !actionType.equals("NONE") && !actionType.equals("OFFER") && !actionType.equals("REDEMPTION") && !actionType.equals("OFFER_LIST") && !actionType.equals("REDEMPTION_LIST") && !actionType.equals("PEDOMETER")) {
                if (actionType.equals("ONE_PASS")) {
                    Intent ii = new Intent(this, WebViewActivity.class);

                    // Without a cached feature config the web view opens with no URL extra, only
                    // the ONE_PASS type.
                    OneCardFeatureConfigResponse res = AppState.oneCardFeatureConfig;

                    if (res != null) {
                        ii.putExtra("URL", res.getData().getValue());
                    }
                    ii.putExtra("TYPE", "ONE_PASS");
                    startActivity(ii);

                } else if (actionType.equals("DEEPLINK_OFFER")) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openOfferDetail();
                        }
                    }, 1000);
                } else if (!actionType.equals("INBOX") && !actionType.equals("INBOX_DETAIL")) {
                    if (actionType.equals("WHATSAPP_STICKER")) {
                        String shareHelper = "" + actionType;
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The sticker page is built from the url and shareurl extras of
                                // the launching intent; for an intent delivered to onNewIntent
                                // these fields keep their earlier values.
                                new StickerLauncher.Builder(MainActivity.this)
                                        .setTitle(getString(R.string.whatsapp_sticker_title))
                                        .setUrl(url)
                                        .setShareUrl(shareUrl)
                                        .setBackgroundColor(R.color.color_primary)
                                        .setButtonTitle(getString(R.string.add_to_whatsapp_btn))
                                        .setLoadingText(getString(R.string.loading_string_whatsapp))
                                        .build();

                            }
                        }, 1000);
                    } else if (actionType.equals("MGM")) {
                        mainHandler.postDelayed(() -> openMgmFromDeepLink(), 1000);
                    } else if (actionType.equals("OFFER_LIST_TAB")) {
                        mainHandler.postDelayed(() -> openOfferListTab(), 1500);
                    } else if (actionType.equals("LINK_CARD")) {
                        // The card-linking types share one pattern: a logged-in user goes straight
                        // to LinkCardActivity with the variant in actionType, others get a login
                        // prompt plus a stored deep link that onResume replays after login.
                        if (UserProfileUtils.isLoggedIn()) {
                            Intent intent = new Intent(this, LinkCardActivity.class);
                            startActivity(intent);
                        } else {
                            openDeepLinkLogin("LinkCardDeepLink");
                        }
                    } else if (actionType.equals("LINK_CARD_OCTOPUS")) {
                        if (UserProfileUtils.isLoggedIn()) {
                            Intent intent = new Intent(this, LinkCardActivity.class);
                            intent.putExtra("actionType", "LINK_CARD_OCTOPUS");
                            startActivity(intent);
                        } else {
                            openDeepLinkLogin("LinkOctopusDeepLink");
                        }
                    } else if (actionType.equals("LINK_VISA_PLATINUM")) {
                        if (UserProfileUtils.isLoggedIn()) {
                            Intent intent = new Intent(this, LinkCardActivity.class);
                            intent.putExtra("actionType", "LINK_VISA_PLATINUM");
                            startActivity(intent);
                        } else {
                            openDeepLinkLogin("LinkVisaPlatinumDeepLink");
                        }
                    } else if (actionType.equals("TRANSACTION_HISTORY")) {
                        if (UserProfileUtils.isLoggedIn()) {
                            Intent intent = new Intent(this, TransactionHistoryActivity.class);
                            intent.putExtra("actionType", "TRANSACTION_HISTORY");
                            startActivity(intent);
                        } else {
                            UserProfileUtils.requireLogin(this);
                            openDeepLinkLogin("transactionHistoryDeepLink");
                        }
                    }
                } else {
                    goToInbox = false;
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openInboxPage();
                        }
                    }, 1000);
                }
            } else {
                AppState.shortcutActionPending = true;
            }
        } else {
            openOfferDetail();
        }
    }

    /**
     * The key must be one of deepLinkNames, or a logged-out onResume clears it before login
     * completes.
     */
    public final void openDeepLinkLogin(String deepLink) {
        UserProfileUtils.requireLogin(this);
        DeepLinkHandler.setDeepLink(new Pair<>(deepLink, this));
    }

    /**
     * Copies the live and UAT pixel ids and the live and UAT web URLs for each language into
     * AppState; missing keys become "".
     */
    public void loadCampaignConfig(AppConfig appConfig) {
        AppState.facebookPixelIdLive = getConfigString(appConfig, AppState.keyFacebookPixelIdLive);
        AppState.facebookPixelIdUat = getConfigString(appConfig, AppState.keyFacebookPixelIdUat);
        AppState.liveMbWebHkUrl = getConfigString(appConfig, AppState.keyLiveMbWebHkUrl);
        AppState.uatMbWebHkUrl = getConfigString(appConfig, AppState.keyUatMbWebHkUrl);
        AppState.liveMbWebCnUrl = getConfigString(appConfig, AppState.keyLiveMbWebCnUrl);
        AppState.uatMbWebCnUrl = getConfigString(appConfig, AppState.keyUatMbWebCnUrl);
        AppState.liveMbWebEngUrl = getConfigString(appConfig, AppState.keyLiveMbWebEngUrl);
        AppState.uatMbWebEngUrl = getConfigString(appConfig, AppState.keyUatMbWebEngUrl);
    }

    /**
     * Same copy for the referral pixel and analytics ids, live and UAT.
     */
    public void loadPromoConfig(AppConfig appConfig) {

        AppState.referralFacebookPixelIdLive = getConfigString(appConfig, AppState.keyReferralFacebookPixelIdLive);
        AppState.referralFacebookPixelIdUat = getConfigString(appConfig, AppState.keyReferralFacebookPixelIdUat);
        AppState.referralGaIdLive = getConfigString(appConfig, AppState.keyReferralGaIdLive);
        AppState.referralGaIdUat = getConfigString(appConfig, AppState.keyReferralGaIdUat);
    }

    /**
     * Offer list visibility is kept as text here, like the other settings, not parsed into a
     * boolean.
     */
    public void loadFeatureConfig(AppConfig appConfig) {

        AppState.offerListVisible = getConfigString(appConfig, AppState.keyOfferListVisible);
        AppState.offerListSocialContent = getConfigString(appConfig, AppState.keyOfferListSocialContent);
    }

    /**
     * Returns "" for a missing or empty value and never null, so callers can call equals on the
     * result without a null check.
     */
    public String getConfigString(AppConfig appConfig, String key) {
        String string = "";
        if (!TextUtils.isEmpty(appConfig.getConfigValue(key))) {
            string = string + appConfig.getConfigValue(key);
        }
        return string;
    }

    /**
     * Compares dot-separated numeric parts and returns -1, 0 or 1. Missing trailing parts count as
     * zero: "1.2" against "1.2.0" gives 0, against "1.2.1" gives -1, and "1.10" against "1.9"
     * gives 1 because parts compare as integers. Null or empty on either side gives 0, and a
     * non-numeric part throws NumberFormatException.
     */
    @Override
    public int compareVersions(String version1, String version2) {
        if (version1 == null || version2 == null || version1.equals(version2)) {
            return 0;
        }
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }

        String[] values1 = version1.split("\\.");

        String[] values2 = version2.split("\\.");

        // Runs to the longer array's length; the first unequal part decides, and a part present on
        // one side only decides when it is non-zero.
        for (int i = 0; i < values1.length || i < values2.length; i++) {
            if (i < values1.length && i < values2.length) {

                if (Integer.parseInt(values1[i]) < Integer.parseInt(values2[i])) {

                    return -1;

                } else if (Integer.parseInt(values1[i]) > Integer.parseInt(values2[i])) {

                    return 1;

                }
            } else if (i < values1.length) {

                if (Integer.parseInt(values1[i]) != 0)

                    return 1;

            } else {

                if (Integer.parseInt(values2[i]) != 0)

                    return -1;

            }
        }

        return 0;
    }

    /**
     * Scans every entry, so if API_STATIC_LAST_MODIFY appears twice the last value wins; no match
     * or a null list gives "".
     */
    public String getApiStaticLastModify(AppConfigResponseEvent event) {
        String string = "";
        ArrayList<AppConfigResponse.Data> list = new ArrayList<AppConfigResponse.Data>();
        list = event.getResponse().getData();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getKey().equals("API_STATIC_LAST_MODIFY")) {
                    string = list.get(i).getValue();
                }
            }
        }
        return string;
    }

    /**
     * Starts autoLogin only if no auto login has been started by this activity yet.
     */
    public void autoLoginIfNeeded() {
        DebugLog.logError(tag, "needAutoLogin: " + isAutoLoggingIn);
        if (!isAutoLoggingIn) {
            autoLogin();
        }
    }

    /**
     * The MGMConfigResponseEvent handler decides between opening MB_MGM_activity and sharing the
     * referral link.
     */
    public void goToMgmActivity() {
        showLoading();

        DebugLog.logError(tag, "goMGMActivity");
        pendingRequestCount.incrementAndGet();
        ApiClient.getInstance(this).fetchMgmConfig();


    }

    public void logMessage(String message) {
        DebugLog.logError(this.tag, message);
    }

    /**
     * Uses a direct Retrofit callback instead of an EventBus event and leaves pendingRequestCount
     * and the loader alone; on Android Retrofit delivers these callbacks on the main thread, so
     * the dialogs below may be shown from them. A network failure shows a localized error, and a
     * null body shows the HTTP message.
     */
    public final void fetchCampaignStoreList() {

        ApiClient.getInstance(this).fetchCampaignStoreList(new Callback<CampaignStoreListResponse>() {
            @Override
            public void onFailure(retrofit2.Call<CampaignStoreListResponse> call, Throwable t) {
                showErrorDialog(getString(R.string.general_oops), Utils.localizeErrorMessage(t.getMessage()));
            }

            @Override
            public void onResponse(retrofit2.Call<CampaignStoreListResponse> call, retrofit2.Response<CampaignStoreListResponse> response) {
                if (response.isSuccessful()) {
                    CampaignStoreListResponse campaignStoreListResponse = response.body();

                    if (campaignStoreListResponse == null) {
                        showErrorDialog(getString(R.string.general_oops), response.message());
                        return;
                    }

                    // Maintenance responses and status codes that Utils.handleStatusCode takes
                    // care of end here without a further message.
                    if (campaignStoreListResponse.isMaintenance()) return;
                    BaseStatus.Status status = campaignStoreListResponse.getStatus();
                    if (Utils.handleStatusCode(status)) return;

                    // Codes from 1000 to 1999 count as success: the stores go to the app component
                    // and the geofence worker is enqueued again with REPLACE; any other code shows
                    // the server's title and message.
                    if (status.getCode() >= 1000 && status.getCode() < 2000) {
                        ((MyApplication) MainActivity.this.getApplication())
                                .getAppComponent()
                                .setStores(campaignStoreListResponse.getData());

                        enqueueGeofenceWork();

                    } else {
                        showErrorDialog(status.getMessageTitle(), status.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Re-reads the tab and extra-menu labels from resources; run on every resume and on
     * LanguageUpdateEvent, so a language switch shows on the bar without rebuilding it.
     */
    public void updateTabTitles() {
        txtWhatsHot.setText(getString(R.string.tab1_title));
        txtMyMoneyBack.setText(getString(R.string.tab2_title));
        txtMyWallet.setText(getString(R.string.tab3_title));
        txtEarnAndRedeem.setText(getString(R.string.tab4_title));
        txt_whatshot_extra_1.setText(getString(R.string.whatshot_arcmenu_button_1));
        txt_whatshot_extra_2.setText(getString(R.string.whatshot_arcmenu_button_2));
        txt_whatshot_extra_3.setText(getString(R.string.whatshot_arcmenu_button_3));
        txt_whatshot_extra_4.setText(getString(R.string.whatshot_arcmenu_button_4));
    }

    /**
     * With a stored campaign_start_date and Fit permissions it subscribes to step counting and
     * reads steps from one day before the start until now; without a date it fetches the campaign,
     * whose handler stores the date and calls back here. A date that does not parse is only
     * printed.
     */
    public void checkCampaignGeofence() {

        try {
            if (!TextUtils.isEmpty(BaseActivity.getPreference("campaign_start_date"))) {
                GoogleFitHelper googleFitHelper = new GoogleFitHelper(this);
                Date campaignStartDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").parse(BaseActivity.getPreference("campaign_start_date"));
                Date firstDate = new Date();
                Calendar cDefault = new GregorianCalendar();
                cDefault.setTime(campaignStartDate);

                // The read window starts one calendar day before the stored start time, at the
                // same time of day.
                cDefault.add(Calendar.DATE, -1);
                long campaignStartCal = cDefault.getTimeInMillis();

                Calendar simpCal = Calendar.getInstance();
                long endCal = simpCal.getTimeInMillis();

                if (googleFitHelper.hasPermissions()) {
                    googleFitHelper.subscribeToStepCount();
                    googleFitHelper.readSteps(campaignStartCal, endCal, true);
                }
            } else {
                showLoading();

                DebugLog.logError(tag, "get campaign by key");
                pendingRequestCount.incrementAndGet();
                ApiClient.getInstance(this).fetchPedometerCampaign("");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when pedometer_ended and pedometer_tnc are both stored and both false; a missing
     * key blocks it. The start date is saved before anything else, so the checkCampaignGeofence
     * call below takes its step-reading path instead of fetching the campaign again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerGetCampaignByKeyResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            if ((Hawk.get("pedometer_ended") != null && !Hawk.get("pedometer_ended", false)) && (Hawk.get("pedometer_tnc") != null && !Hawk.get("pedometer_tnc", true))) {
                // Saved as text in the dd/MM/yyyy hh:mm:ss form that checkCampaignGeofence parses.
                putPreference("campaign_start_date", event.getEvent().getData().getCampaignStartDate());
                // the member takes part: the step counter service keeps today's steps
                startService(new Intent(this, MB_PedometerService.class));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                String endDate = event.getEvent().getData().getCampaignEndDate();
                if (Utils.isBeforeNow(endDate, simpleDateFormat)) {
                    checkCampaignGeofence();
                }

            }

        } else {
            ToastUtils.show(event.getMessage());
        }
    }

    /**
     * On raises brightness through Utils.initBrightness; off restores from the saved
     * brightnessObject and keeps what restoreBrightness returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LightEvent event) {
        if (event.isOn()) {
            brightnessObject = Utils.initBrightness(this, contentResolver, window, getSupportFragmentManager());
        } else {
            brightnessObject = Utils.restoreBrightness(brightnessObject, contentResolver, window);
        }
    }

    /**
     * Greys out every tab, then highlights the selected one: green icon and text normally, the CKC
     * icon with black text for that app code. A page number outside 0 to 3 leaves every tab grey.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateBottomBarLayoutEvent event) {
        if (AppState.getAppCode().equals("CKC")) {
            imgMenu.setImageDrawable(getDrawable(R.drawable.qrcode_ckc));
        } else {
            imgMenu.setImageDrawable(getDrawable(R.drawable.qrcode_tab));
        }

        imgWhatsHot.setImageDrawable(getDrawable(R.drawable.home_grey));
        imgMyMoneyBack.setImageDrawable(getDrawable(R.drawable.profile_grey));
        imgMyWallet.setImageDrawable(getDrawable(R.drawable.favorite_grey));
        imgEarnAndRedeem.setImageDrawable(getDrawable(R.drawable.offer_grey));

        txtWhatsHot.setTextColor(getResources().getColor(R.color.txt_grey));
        txtMyMoneyBack.setTextColor(getResources().getColor(R.color.txt_grey));
        txtMyWallet.setTextColor(getResources().getColor(R.color.txt_grey));
        txtEarnAndRedeem.setTextColor(getResources().getColor(R.color.txt_grey));
        txtMenu.setTextColor(getResources().getColor(R.color.txt_grey));

        // Tab 4 has no highlight case, so selecting it leaves the whole bar grey.
        switch (event.getSelectedPageNumber()) {
            case 0:
                if(AppState.getAppCode().equals("CKC")){
                    imgWhatsHot.setImageDrawable(getDrawable(R.drawable.home_ckc));
                    txtWhatsHot.setTextColor(getResources().getColor(R.color.black));
                }else {
                    imgWhatsHot.setImageDrawable(getDrawable(R.drawable.home_green));
                    txtWhatsHot.setTextColor(getResources().getColor(R.color.txt_green));
                }
                break;
            case 1:
                if(AppState.getAppCode().equals("CKC")){
                    imgMyMoneyBack.setImageDrawable(getDrawable(R.drawable.profile_ckc));
                    txtMyMoneyBack.setTextColor(getResources().getColor(R.color.black));
                }else {
                    imgMyMoneyBack.setImageDrawable(getDrawable(R.drawable.profile_green));
                    txtMyMoneyBack.setTextColor(getResources().getColor(R.color.txt_green));
                }
                break;
            case 2:
                if(AppState.getAppCode().equals("CKC")){
                    imgMyWallet.setImageDrawable(getDrawable(R.drawable.favorite_ckc));
                    txtMyWallet.setTextColor(getResources().getColor(R.color.black));
                }else {
                    imgMyWallet.setImageDrawable(getDrawable(R.drawable.favorite_green));
                    txtMyWallet.setTextColor(getResources().getColor(R.color.txt_green));
                }
                break;
            case 3:
                if(AppState.getAppCode().equals("CKC")){
                    imgEarnAndRedeem.setImageDrawable(getDrawable(R.drawable.offer_ckc));
                    txtEarnAndRedeem.setTextColor(getResources().getColor(R.color.black));
                }else {
                    imgEarnAndRedeem.setImageDrawable(getDrawable(R.drawable.offer_green));
                    txtEarnAndRedeem.setTextColor(getResources().getColor(R.color.txt_green));
                }
                 break;
            default:
                break;
        }
    }

    /**
     * Only the labels change; icons and colours stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(LanguageUpdateEvent event) {
        updateTabTitles();
    }

    /**
     * The kill broadcast goes out first, so the pedometer service stops before the login screen
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ForceLogoutEvent event) {
        sendBroadcast(new Intent(MB_PedometerService.killServiceAction));
        Intent intent = new Intent(MainActivity.this, SimplifiedLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Blurs a capture of rootView, sampled down by 2, into the overlay background with a 2-second
     * fade, shows rows 1 and 2 according to the event, then animates the menu open. Rows 3 and 4
     * keep the visibility they had.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatsHotExtraMenuClickEvent event) {

        jp.wasabeef.blurry.Blurry.with(MainActivity.this)
                .sampling(2)
                .animate(2000)
                .capture(rootView)
                .into(img_whole_overlay_background);
        if (!event.isWithAddWalletButoon()) {
            ll_whatshot_extra_1.setVisibility(View.GONE);
        } else {
            ll_whatshot_extra_1.setVisibility(View.VISIBLE);
        }

        if (!event.isWithShareButton()) {
            ll_whatshot_extra_2.setVisibility(View.GONE);
        } else {
            ll_whatshot_extra_2.setVisibility(View.VISIBLE);
        }

        showWhatsHotExtraMenu();
    }

    /**
     * Re-syncs the user profile, then drops the cached OFFER_PAGE entry from Hawk and the store
     * list event held in AppState.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RecallAPIAfterChangeLanguageEvent event) {
        syncEntireUserProfile();
        Hawk.delete("OFFER_PAGE");
        AppState.setStoreListEvent(null);
    }

    /**
     * Stores the list both in the field and in Hawk, where openBrandDetail reads it. A deep-link
     * id takes precedence: pendingBrandId is used only when deepLinkOfferId is null and otherwise
     * stays parked. A deep-link id that matches no brand stays set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            brandList = event.getResponse().getData();
            Hawk.put("BRAND_LIST", event.getResponse().getData());

            AppState.setBrandListEvent(new BrandListResponseFromMainActivityEvent(event));

            // Check if the match the deepLink or not
            if (deepLinkOfferId != null) {
                for (BrandListItem brandItem : event.getResponse().getData()) {
                    if (deepLinkOfferId.equals(brandItem.getId() + "")) {
                        openBrandDetail(deepLinkOfferId);
                        deepLinkOfferId = null;
                        break;
                    }
                }
            } else if (pendingBrandId != null) {
                openBrandDetail(pendingBrandId);
                pendingBrandId = null;
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdatePointAfterRecievedPushEvent event) {
        DebugLog.logError("morgan", "processLoginLog [special]: 2");
        syncEntireUserProfile();
    }

    /**
     * Calls the GoToInboxUpdateEvent handler directly with the current tab index, without posting
     * on the bus and without switching to tab 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OtherGoToInboxUpdateEvent event) {
        GoToInboxUpdateEvent inbox = new GoToInboxUpdateEvent();
        inbox.anyPageNo = getCurrentTabIndex();
        onMessageEvent(inbox);
    }

    /**
     * Pushes a new InboxMainFragment into tab 1's container, carrying the originating tab in
     * pendingCount and action as the detail to open; it does not switch tabs, which openInboxPage
     * and handlePushInbox do first.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GoToInboxUpdateEvent event) {
        DebugLog.logError("GoToInboxUpdateEvent", "GoToInboxUpdateEvent:");
        InboxMainFragment inboxMainFragment = new InboxMainFragment();
        inboxMainFragment.pendingCount = event.anyPageNo;
        inboxMainFragment.isLoading = true;
        inboxMainFragment.actionType = action;
        inboxMainFragment.shouldOpenActionDetail = true;
        DebugLog.logError("====3 ", "sectionRefId" + action);
        replaceFragmentWithBackStack(inboxMainFragment, R.id.lvFragmentContainer2);
    }

    /**
     * The counter is decremented and deepLinkOfferId cleared for every response, whatever its
     * request id, so a failed deep link is also used up. Only MAIN_ACTIVITY responses open
     * OfferDetailActivity, with the offer serialized to JSON by Gson in the offerDetail extra; a
     * failure shows an error for any request id.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferDetailItemResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();
        deepLinkOfferId = null;

        DebugLog.logError(tag, "hide [4]");

        DebugLog.logError(tag, "deepLinkOfferIdcccccgetOfferDetailisSuccess:" + event.isSuccess());
        DebugLog.logError(tag, "hide [99]");
        if (event.isSuccess()) {
            DebugLog.logError(tag, "reqcode:" + event.getReqCode());
            if (event.getReqCode().equals("MAIN_ACTIVITY")) {
                Intent intent = new Intent(this, OfferDetailActivity.class);
                intent.putExtra("offerDetail", new Gson().toJson(event.getResponse().getData()));
                startActivity(intent);
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppVersionCalledSuccessFromMainActivityEvent event) {
    }

    /**
     * Enabled: keeps the event in AppState and opens MB_MGM_activity. Disabled: shares the
     * referral link from app config through a chooser, but only when the link is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MGMConfigResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            if (event.getResponse().getData().isEnable()) {
                AppState.setMgmConfigEvent(event);

                final Intent mgmIntent = new Intent(MainActivity.this, MB_MGM_activity.class);
                startActivity(mgmIntent);

            } else {
                AppConfig appConfig = new AppConfig();
                String shareLink = appConfig.getConfigValue(AppState.keyReferralLink);

                // The referral link value must not be null here, or equals throws.
                if (!shareLink.equals("")) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    Utils.shareViaChooser(this, shareLink, getString(R.string.general_share_subject));
                }
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * These four handlers store the response in AppState whether or not the call succeeded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ASWDetailListResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        AppState.setWalletOfferResponse(event.getResponse());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PromotionDetailListResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        AppState.setOfferDetailResponse(event.getResponse());

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HistoryDetailListResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        AppState.setOfferDetailPageResponse(event.getResponse());

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TagListResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        AppState.setTagList(event.getResponse());

    }

    //GET REGION RESPONSE
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RegionResponseEvent event) {
        // Cached per language: the en response under REGION_LIST_EN and any other language under
        // REGION_LIST_TC, matching the en/zt split in fetchLanguageData.
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            if (event.getLanguage().equals("en")) {
                Hawk.put("REGION_LIST_EN", event.getRegionResponse());
            } else {
                Hawk.put("REGION_LIST_TC", event.getRegionResponse());
            }

        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    //GET DISTRICT RESPONSE
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DistrictResponseEvent event) {
        // Same per-language caching as regions, under the DISTRICT_LIST_NEW keys.
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            if (event.getLanguage().equals("en")) {
                Hawk.put("DISTRICT_LIST_NEW_EN", event.getDistrictResponse());
            } else {
                Hawk.put("DISTRICT_LIST_NEW_TC", event.getDistrictResponse());
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    //GET STORE SORT RESPONSE
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreSortingListResponseEvent event) {
        // Same per-language caching for the store sorting list; no call in this class starts this
        // request.
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            if (event.getLanguage().equals("en")) {
                Hawk.put("STORE_SORTING_LIST_EN", event.getResponse());
            } else {
                Hawk.put("STORE_SORTING_LIST_TC", event.getResponse());
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * When the campaign is on and pedometer_tnc is stored as false, it resets
     * pedometerCampaignRequested and fetches the lucky banner list; the OfferBannerResponseEvent
     * handler then fetches the campaign. The cached-by-date lookup is only logged, and any
     * exception here is only printed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerUserConfigEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            try {
                if (event.getEvent().getData().isCampaignOn()) {
                    if ((Hawk.get("pedometer_tnc") != null && !(boolean) Hawk.get("pedometer_tnc"))) {
                        Calendar today = Calendar.getInstance();
                        String result = DateCache.getCachedByDate(today.get(Calendar.YEAR),
                                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                        DebugLog.logError(tag, "xxx result main = " + result);

                        AppState.pedometerCampaignRequested = false;

                        showLoading();
                        pendingRequestCount.incrementAndGet();
                        ApiClient.getInstance(this).fetchLuckyBannerList();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            DebugLog.logError(tag, "is coamm off ");
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Only the first banner is checked: a PEDOMETER action fetches the campaign unless
     * pedometerCampaignRequested is set. A successful response must contain at least one banner.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferBannerResponseEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        if (event.isSuccess()) {
            logMessage("OfferBannerResponseEvent" + "**");
            if (event.getResponse().getData().get(0).getActionType().equals("PEDOMETER") && !AppState.pedometerCampaignRequested) {
                DebugLog.logError(tag, "get campaign by key");
                showLoading();

                pendingRequestCount.incrementAndGet();
                ApiClient.getInstance(this).fetchPedometerCampaign("");
            }
        } else {
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Uploads Fit activity to the pedometer campaign under the same ended/tnc conditions as the
     * campaign handler. A forced update always sends and sets isActivityUpdating; a non-forced one
     * sends only while the flag is false and leaves it false, so after one forced upload
     * non-forced ones stop.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(GoogleFitUpdateEvent event) {
        if ((Hawk.get("pedometer_ended") != null && !Hawk.get("pedometer_ended", false)) && (Hawk.get("pedometer_tnc") != null && !Hawk.get("pedometer_tnc", true))) {
            MB_UpdatePedometerRequest request = new MB_UpdatePedometerRequest();
            request.campaignKey = "pedometer";
            request.pedometerActivityForm = event.getResponse();

            if (event.isActvity()) {
                if (AppState.pedometerForceUpdate) {
                    DebugLog.logError(tag, "update activity list");
                    showLoading();

                    pendingRequestCount.incrementAndGet();
                    ApiClient.getInstance(this).updateActivityList(request, "");
                    isActivityUpdating = true;
                } else {
                    if (!isActivityUpdating) {
                        DebugLog.logError(tag, "update activity list, is update called");
                        showLoading();

                        pendingRequestCount.incrementAndGet();
                        ApiClient.getInstance(this).updateActivityList(request, "");
                        isActivityUpdating = false;
                    }
                }
            }
        }
    }

    /**
     * A null or empty key does nothing. The Vip key, or the VIP tab's name, is also logged as a
     * VIP click; any other key just switches to tab 3 and posts OfferTabSelectEvent with it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointReviewClicklListner event) {
        if (event.getKey() != null && !event.getKey().isEmpty()) {
            if (event.getKey().equals("Vip")
                    || event.getKey().equals(EarnAndRedeemOfferAbstractFragment.OfferTab.VIP.toString())) {
                AnalyticsEvents.logClickVipSection(this);
            }

            viewPager.setCurrentItem(3);
            OfferTabSelectEvent offerTabClickEvent = new OfferTabSelectEvent(event.getKey());
            MyApplication.getInstance().eventBus.post(offerTabClickEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecItemListEvent event) {
        pendingRequestCount.decrementAndGet();
        hideLoadingIfIdle();

        DebugLog.logError(tag, "DratetecItemListEvent");

        if (event.isHKDratetec()) return;

        if (event.isSuccess() && event.getEvent().getData() != null && event.getEvent().getData().size() > 0) {

            DebugLog.logError(tag, "action3: " + action);
            DebugLog.logError(tag, "action4: " + action.substring(action.indexOf(",") + 1));
            for (DratetecItemListResponse.DataBean item : event.getEvent().getData()) {
                DebugLog.logError(tag, "action5: " + item.getId());
                if (action.substring(action.indexOf(",") + 1).equalsIgnoreCase(item.getId() + "")) {

                    ProductRedemptionSelectStoreFragment productRedemptionSelectStoreFragment = new ProductRedemptionSelectStoreFragment();
                    PromoInfo promoInfo = new PromoInfo();

                    // A missing image is stored as "" so the description is never null.
                    if (item.getRedemptionImage() != null && !TextUtils.isEmpty(item.getRedemptionImage()))
                        promoInfo.setDescription(item.getRedemptionImage());
                    else promoInfo.setDescription("");

                    promoInfo.setSubtitle(item.getRedemptionNameLine1());
                    promoInfo.setImageUrl(item.getRedemptionNameLine2());
                    promoInfo.setId(item.getId());
                    promoInfo.setTitle(item.getDratetecId() + "");
                    productRedemptionSelectStoreFragment.product = promoInfo;
                    replaceFragmentWithBackStack(productRedemptionSelectStoreFragment, R.id.fl_detail);
                }
            }

        }
    }

    /**
     * Registered for the UpdatePedometer action only between onResume and onPause; each broadcast
     * re-runs the step sync in checkCampaignGeofence.
     */
    public BroadcastReceiver pedometerUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkCampaignGeofence();
        }
    };

    /**
     * In-app messages are campaigns that an analytics event starts; this logs the named one.
     */
    public void handleInApp(String trigger) {
        AnalyticsEvents.logEvent(this, trigger, new Bundle());
    }

    /**
     * Registered for the showInApp action between onResume and onPause; each broadcast logs the
     * analytics event named showInapp.
     */
    public BroadcastReceiver inAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleInApp("showInapp");
        }
    };

}
