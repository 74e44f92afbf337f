/*
 * Routes a tapped banner to its destination by its upper-cased action type, such as web pages,
 * login, mode switches, offer details, card linking and profile sections. handleBannerClick tests
 * the type against a series of string checks that each match a distinct type, so at most one
 * action runs per click. The URL types go to openBannerUrl and the offer types go to
 * trackAndOpenOffer. Login-gated types check for a stored profile through UserProfileUtils;
 * without one, they open the login screen and record the banner in DeepLinkHandler. Navigation
 * starts activities directly, calls methods on the context cast to BaseActivity or MainActivity,
 * or posts events on the application event bus, with shared AppState flags set before navigating.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.EcouponLanding.EcouponLandingActivity;
import com.telvovex.moneyback.activity.GenericWebActivity;
import com.telvovex.moneyback.activity.LinkCards.LinkCardActivity;
import com.telvovex.moneyback.activity.OfferDetailActivity;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;
import com.telvovex.moneyback.updateEvent.AdGoToMyProfileQuickLickEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.BrandItemPageEvent;
import com.telvovex.moneyback.updateEvent.GoToSimplifiedPageEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.PointReviewClicklListner;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToDiscoverListUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToSwitchVersionUpdateEvent;

import app.core.ApiClient;
import app.core.ApiEndpoints;
import app.core.BaseActivity;
import app.dialog.GeneralAlert;
import app.offers.list.tabs.display.OfferDisplayFormatter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DeepLinkHandler;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;
import app.cynetra.StickerLauncher;
import com.orhanobut.hawk.Hawk;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerClickHandler {

    /**
     * Precondition: for the types that cast, the context must be the activity type named in that
     * cast. The banner and its action type must be non-null.
     */
    public static void handleBannerClick(Context context, Banner banner) {
        // Drops the click entirely when ThrottleGate reports it came too soon, before any state is
        // touched.
        if (ThrottleGate.isTooSoon()) return;

        // Upper-casing here makes every later comparison case-insensitive, so the equalsIgnoreCase
        // checks below behave the same as equals.
        String actionType = banner.getActionType().toUpperCase();
        DebugLog.logError("BannerClickUtils", "actionType: " + actionType);

        // ----- URL / URLEXT — plain WebView or external browser -----
        if (actionType.equals("URL") || actionType.equals("URLEXT")) {
            // openBannerUrl branches on the raw, non-upper-cased action type. Only an exact URLEXT
            // goes to the external browser; every other spelling goes to the in-app WebView.
            openBannerUrl(context, banner);
        }

        // ----- APPMODE — switch between CKC ↔ MB app mode -----
        else if (actionType.equals("APPMODE") && !TextUtils.isEmpty(banner.getAppModeCode())) {
            // The banner's mode code is the mode to switch to: nothing changes when it is current.
            if (!banner.getAppModeCode().equals(AppState.getAppCode())) {
                // restoreSavedMode flips whichever of CKC or MB is current to the other. When the
                // banner names the other of the two modes, the flip lands on it; when the current
                // code is neither, nothing switches.
                AppModeSwitcher.restoreSavedMode();
            }
        }

        // ----- CAMPAIGN — set the login flags, then open the simplified login page -----
        else if (actionType.equals("CAMPAIGN")) {
            // Both flags are written before the login activity starts, so they are already in
            // AppState when it launches.
            AppState.setPinRequired(true);
            AppState.setPostLoginTab(0);
            context.startActivity(new Intent(context, SimplifiedLoginActivity.class));
        }

        // ----- NONE — do nothing -----
        else if (actionType.equals("NONE")) {
            // no-op
        }

        // ----- WATSBAG_DRATETEC — open HK drateTec promotion page -----
        else if (actionType.equals("WATSBAG_DRATETEC")) {
            context.startActivity(new Intent(context, DratetecPromotionActivity.class));
        }

        // ----- OFFER / REDEMPTION / OFFER_LIST / REDEMPTION_LIST / REDEEM — track analytics, then open detail -----
        if (actionType.equals("OFFER") || actionType.equals("REDEMPTION") || actionType.equals("OFFER_LIST") || actionType.equals("REDEMPTION_LIST") || actionType.equals("REDEEM")) {
            // This is a separate if, not part of the else-if chain above. The tested types never
            // overlap, so only one branch still runs.
            trackAndOpenOffer(context, banner);
        }

        // ----- PEDOMETER — no action -----
        if (actionType.equals("PEDOMETER")) {
        }

        // ----- CITIBANK_POINT_CONVERSION — require login then start Citibank point conversion -----
        if (actionType.equals("CITIBANK_POINT_CONVERSION")) {
            if (UserProfileUtils.isLoggedIn()) {
                // When logged in, this branch only starts ApiClient's maintenance-list fetch and
                // opens no screen itself.
                ApiClient.getInstance(context).fetchMaintenanceList();
            } else {
                // When not logged in, the login screen opens and the banner is stored as a pending
                // deep link labelled Banner. Every login-gated type below repeats this pair.
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- LINKCARD_OCTOPUS — require login then open card-link page -----
        if (actionType.equals("LINKCARD_OCTOPUS")) {
            if (UserProfileUtils.isLoggedIn()) {
                Intent intent = new Intent(context, LinkCardActivity.class);
                // The same LinkCardActivity serves both card types. The actionType extra carries
                // which one was tapped.
                intent.putExtra("actionType", "LINKCARD_OCTOPUS");
                context.startActivity(intent);
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- LINK_VISA_PLATINUM — require login then open card-link page -----
        if (actionType.equals("LINK_VISA_PLATINUM")) {
            if (UserProfileUtils.isLoggedIn()) {
                Intent intent = new Intent(context, LinkCardActivity.class);
                intent.putExtra("actionType", "LINK_VISA_PLATINUM");
                context.startActivity(intent);
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- DRATETEC_LANDING / DRATETEC_PROGRAM / DRATETEC_TRANSFER — store the drateTec ID, then open the drateTec page -----
        if (actionType.equals("DRATETEC_LANDING") || actionType.equals("DRATETEC_PROGRAM") || actionType.equals("DRATETEC_TRANSFER")) {
            // The drateTec ID is kept in bannerDratetecId before navigating. DRATETEC_PROGRAM sets both
            // flags. The other two types clear only isBannerDratetecProgram and leave
            // isNotificationsEnabled as it was.
            AppState.bannerDratetecId = banner.geteStampId();
            if (actionType.equals("DRATETEC_PROGRAM")) {
                AppState.isNotificationEnabled = true;
                AppState.isBannerDratetecProgram = true;
            } else {
                AppState.isBannerDratetecProgram = false;
            }
            // Full mode needs a BaseActivity context. In simplified mode the page opens through an
            // event only when the simplified version is enabled; otherwise the ID and flags are
            // stored but nothing opens.
            if (!AppState.isSimplifiedMode()) {
                ((BaseActivity) context).openDrateTec();
            } else if (AppState.getSimplifiedVersionEnable()) {
                // The event carries only the target name. The drateTec ID stays in
                // AppState.bannerDratetecId.
                GoToSimplifiedPageEvent goToSimplifiedPageEvent = new GoToSimplifiedPageEvent();
                goToSimplifiedPageEvent.setTarget("DRATETEC");
                MyApplication.getInstance().eventBus.post(goToSimplifiedPageEvent);
            }
        }

        // ----- URLENCRYPT / URLENCRYPT_TICKET — require login then open encrypted URL WebView -----
        if (actionType.equals("URLENCRYPT") || actionType.equals("URLENCRYPT_TICKET")) {
            if (UserProfileUtils.isLoggedIn()) {
                // The encrypted member ID, the banner URL and the raw action type are passed on,
                // so both ticket types share one WebView path.
                if (!TextUtils.isEmpty(banner.getEncryptMbid())) {
                    ((BaseActivity) context).openPostWebViewWithType(banner.getEncryptMbid(), banner.getUrl(), banner.getActionType());
                } else {
                    // Without an encrypted member ID nothing opens. Only the banner ID is stored
                    // in pendingTicketBannerId.
                    AppState.pendingTicketBannerId = banner.getId();
                }
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- VIP_ZONE — require login, then open the earn & redeem tab and the discover list -----
        if (actionType.equals("VIP_ZONE") && AppState.isVip) {
            // Runs only while isVip is true. Otherwise the click is ignored entirely,
            // including the login prompt.
            if (UserProfileUtils.isLoggedIn()) {
                // The context must be a MainActivity for the cast below. The tab opens first, then
                // isBannerClicked is set and the discover-list event is posted.
                if (context != null) {
                    ((MainActivity) context).rlEarnAndRedeemOnClick();
                    AppState.isBannerClicked = true;
                    MyApplication.getInstance().eventBus.post(new WhatsHotGoToDiscoverListUpdateEvent());
                }
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- CKC_OFFER — switch to CKC mode and open the earn & redeem tab -----
        if (actionType.equals("CKC_OFFER")) {
            // switchToCkc clears the cached lists and posts the layout and bottom-bar events
            // before the earn & redeem tab opens. This branch requires no login.
            AppModeSwitcher.switchToCkc();
            if (context != null) {
                ((MainActivity) context).rlEarnAndRedeemOnClick();
            }
        }

        // ----- WHATSAPP_STICKER — launch the add-to-WhatsApp sticker flow -----
        if ("WHATSAPP_STICKER".equalsIgnoreCase(actionType)) {
            // The builder gets the banner's URL and share URL plus localized title, button and
            // loading texts. build() is called for its effect, and its result is not kept.
            new StickerLauncher.Builder(context)
                    .setTitle(context.getString(R.string.whatsapp_sticker_title))
                    .setUrl(banner.getUrl())
                    .setShareUrl(banner.getShareUrl())
                    .setBackgroundColor(R.color.color_primary)
                    .setButtonTitle(context.getString(R.string.add_to_whatsapp_btn))
                    .setLoadingText(context.getString(R.string.loading_string_whatsapp))
                    .build();
        }

        // ----- GENERIC_POINT_CONVERSION — check maintenance status, open conversion page -----
        if ("GENERIC_POINT_CONVERSION".equalsIgnoreCase(actionType)) {
            if (UserProfileUtils.isLoggedIn()) {
                // isPointConversionMenuLoading allows only one menu request at a time. A second
                // tap while it is true does nothing, and both callbacks reset it.
                if (!AppState.isPointConversionMenuLoading) {
                    AppState.isPointConversionMenuLoading = true;
                    // The menu is requested for the current app code held in AppState.
                    Call<PointConversionGerMenuResponse> call = ApiClient.getInstance(context).getMainApi().getPointConversionMenu(AppState.getAppCode());
                    call.enqueue(new Callback<PointConversionGerMenuResponse>() {
                        @Override
                        public void onFailure(Call<PointConversionGerMenuResponse> call, Throwable t) {
                            AppState.isPointConversionMenuLoading = false;
                        }

                        @Override
                        public void onResponse(Call<PointConversionGerMenuResponse> call, Response<PointConversionGerMenuResponse> response) {
                            // gotoWebPage starts true, so the page still opens for an empty list,
                            // for a list with no brand codes to compare, or for a banner without a
                            // brand code.
                            boolean gotoWebPage = true;
                            if (response != null) {
                                // Only a successful response is examined. Otherwise nothing opens,
                                // and only the loading flag is reset.
                                if (response.isSuccessful()) {
                                    for (PointConversionGerMenuResponse.DataBean dataBean : response.body().getData()) {
                                        if (dataBean.getPtConvertBrandCode() != null && banner.getPtConvertBrandCode() != null) {
                                            // Example: banner code abc with data [X, then ABC
                                            // enabled and not in maintenance]. X sets gotoWebPage
                                            // to false, and ABC matches case-insensitively and
                                            // sets it back to true, so the page opens. If ABC were
                                            // in maintenance, the alert shows and nothing opens.
                                            // If ABC were disabled, the result is false with no
                                            // alert.
                                            if (dataBean.getPtConvertBrandCode().toLowerCase().equals(banner.getPtConvertBrandCode().toLowerCase())) {
                                                gotoWebPage = (dataBean.isIsEnable() && !dataBean.isMaintenance()) ? true : false;
                                                if (dataBean.isIsEnable()) {
                                                    if (!dataBean.isMaintenance()) {
                                                        break;
                                                    } else {
                                                        GeneralAlert generalAlert = new GeneralAlert(context);
                                                        generalAlert.setHeader(context.getString(R.string.point_conversion_server_maintenance_title));
                                                        generalAlert.setContent(context.getString(R.string.point_conversion_server_maintenance_msg));
                                                        generalAlert.show();
                                                    }
                                                }
                                                // The first matching brand decides
                                                break;
                                            } else {
                                                // A non-matching brand clears gotoWebPage, so the
                                                // page stays closed when no entry matches.
                                                gotoWebPage = false;
                                            }
                                        }
                                    }
                                    if (gotoWebPage) {
                                        Intent gotoWebPageIntent = new Intent(context, GenericWebActivity.class);
                                        // The banner URL is appended to the mapiAppApiUrl base, so
                                        // here it is used as a suffix of that base.
                                        gotoWebPageIntent.putExtra("link", ApiEndpoints.mapiAppApiUrl + banner.getUrl());
                                        context.startActivity(gotoWebPageIntent);
                                    }
                                }
                            }
                            // The flag is reset after the dialog or navigation, so a later tap can
                            // request the menu again.
                            AppState.isPointConversionMenuLoading = false;
                        }
                    });
                }
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- BRAND — open the brand page for the banner's brand ID -----
        if ("BRAND".equalsIgnoreCase(actionType)) {
            // BRAND starts the second else-if chain. An empty brand ID makes BRAND do nothing.
            if (!TextUtils.isEmpty(banner.getBrandId())) {
                // Trigger the brand page navigation event.
                // Use the brand_id of the clicked banner
                BrandItemPageEvent brandItemPageEvent = new BrandItemPageEvent();
                brandItemPageEvent.setBrandId(banner.getBrandId());
                MyApplication.getInstance().eventBus.post(brandItemPageEvent);
            }
        }

        // ----- MGM — open the MGM activity -----
        else if ("MGM".equalsIgnoreCase(actionType)) {
            ((MainActivity) context).goToMgmActivity();
        }

        // ----- ECOUPON — require login then open e-Coupon screen -----
        else if ("ECOUPON".equalsIgnoreCase(actionType)) {
            if (UserProfileUtils.isLoggedIn()) {
                // ECOUPON and DRANOTO follow one pattern. Full mode opens the screen directly, and
                // simplified mode posts a GoToSimplifiedPageEvent naming the target.
                if (!AppState.isSimplifiedMode()) {
                    context.startActivity(new Intent(context, EcouponLandingActivity.class));
                } else {
                    GoToSimplifiedPageEvent goToSimplifiedPageEvent = new GoToSimplifiedPageEvent();
                    goToSimplifiedPageEvent.setTarget("ECOUPON");
                    MyApplication.getInstance().eventBus.post(goToSimplifiedPageEvent);
                }
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- DRANOTO — require login then open e-Voucher screen -----
        else if (actionType.equalsIgnoreCase("DRANOTO")) {
            if (UserProfileUtils.isLoggedIn()) {
                // Full mode needs a BaseActivity context for openDranoTo.
                if (!AppState.isSimplifiedMode()) {
                    ((BaseActivity) context).openDranoTo();
                } else {
                    GoToSimplifiedPageEvent goToSimplifiedPageEvent = new GoToSimplifiedPageEvent();
                    goToSimplifiedPageEvent.setTarget("DRANOTO");
                    MyApplication.getInstance().eventBus.post(goToSimplifiedPageEvent);
                }
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- MY_PROFILE_DIGITAL_RECEIPT — require login then open profile digital receipt -----
        else if (actionType.equalsIgnoreCase("MY_PROFILE_DIGITAL_RECEIPT")) {
            if (UserProfileUtils.isLoggedIn()) {
                // The pager moves to position 1 first, then the quick-link event carries the
                // upper-cased action type. Both profile types share this sequence.
                BaseAdapterEvent selectPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                selectPageEvent.setPosition(1);
                AdGoToMyProfileQuickLickEvent adGoToMyProfileQuickLickEvent = new AdGoToMyProfileQuickLickEvent();
                adGoToMyProfileQuickLickEvent.setActionType(actionType);
                MyApplication.getInstance().eventBus.post(selectPageEvent);
                MyApplication.getInstance().eventBus.post(adGoToMyProfileQuickLickEvent);
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- MY_PROFILE_OPT_IN_OUT — require login then open profile OPT-IN or OPT-OUT -----
        else if (actionType.equalsIgnoreCase("MY_PROFILE_OPT_IN_OUT")) {
            if (UserProfileUtils.isLoggedIn()) {
                BaseAdapterEvent selectPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                selectPageEvent.setPosition(1);
                AdGoToMyProfileQuickLickEvent adGoToMyProfileQuickLickEvent = new AdGoToMyProfileQuickLickEvent();
                adGoToMyProfileQuickLickEvent.setActionType(actionType);
                MyApplication.getInstance().eventBus.post(selectPageEvent);
                MyApplication.getInstance().eventBus.post(adGoToMyProfileQuickLickEvent);
            } else {
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
            }
        }

        // ----- SIMPLIFIED_VERSION — switch to the simplified version of the app -----
        else if (actionType.equals("SIMPLIFIED_VERSION")) {
            if (AppState.getSimplifiedVersionEnable()) {
                BaseAdapterEvent baseAdapterEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                // Page 4 is selected before the switch-version event is posted. With the
                // simplified version disabled, the click does nothing.
                baseAdapterEvent.setPosition(4);
                MyApplication.getInstance().eventBus.post(baseAdapterEvent);
                MyApplication.getInstance().eventBus.post(new WhatsHotGoToSwitchVersionUpdateEvent());
            }
        }

        // ----- OFFER_LIST_TAB — switch to the offer-list tab identified by offerDisplayTypeId -----
        else if (actionType.equals("OFFER_LIST_TAB")) {
            // The display-type ID is formatted through OfferDisplayFormatter, and its string form
            // is posted as the PointReviewClicklListner payload.
            MyApplication.getInstance().eventBus.post(
                    new PointReviewClicklListner(
                            OfferDisplayFormatter.format(context, banner.getOfferDisplayTypeId())
                                    .toString()));
        }
    }

    // Opens URL/URLEXT banners, either in the external browser or in the in-app WebView.
    public static void openBannerUrl(Context context, Banner banner) {
        // ---- URLEXT: delegate to Android Intent (browser or default app) ----
        if (banner.getActionType().equals("URLEXT")) {
            String url = banner.getUrl();
            // Example: page?id={og_MB_ID} becomes page?id=M1 for member ID M1. The placeholder is
            // replaced only when a profile was read.
            if (url.contains("{og_MB_ID}")) {
                // External URL contains a placeholder for the user's member ID — must be logged in
                if (UserProfileUtils.isLoggedIn()) {
                    EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                    // Without a stored profile, the placeholder stays in the URL and the URL opens
                    // as it is.
                    if (entireUserProfile != null) {
                        url = url.replace("{og_MB_ID}", entireUserProfile.userProfile.getMoneyBackId());
                    }
                    // Substitute the real member ID before launching
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    UserProfileUtils.requireLogin(context);
                    DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
                }
            } else {
                // Any exception from parsing or starting the activity, such as no app being able
                // to handle the URI, is caught, and the click ends silently.
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(banner.getUrl()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    String TAG = "goWebView exception = " + e;
                }
            }
        }
        // ---- URL: open inside the in-app WebViewActivity ----
        else {
            DebugLog.logError("shouldOverrideUrl", "webview");
            String url = banner.getUrl();
            // The same placeholder rule applies as for URLEXT: logged-out users get the login
            // screen instead of the page.
            if (url.contains("{og_MB_ID}")) {
                // In-app URL also contains the member-ID placeholder — require login first
                if (UserProfileUtils.isLoggedIn()) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("TITLE", banner.getTitle());

                    EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                    if (entireUserProfile != null) {
                        url = url.replace("{og_MB_ID}", entireUserProfile.userProfile.getMoneyBackId());
                    }
                    intent.putExtra("URL", url);
                    // TYPE receives the upper-cased action type, while this method branched on the
                    // raw value.
                    intent.putExtra("TYPE", banner.getActionType().toUpperCase());
                    context.startActivity(intent);
                } else {
                    UserProfileUtils.requireLogin(context);
                    DeepLinkHandler.setDeepLink(new Pair<>("Banner", banner));
                }
            } else {
                // Without a placeholder no login is needed, and the URL passes through unchanged.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("TITLE", banner.getTitle());
                intent.putExtra("URL", url);
                intent.putExtra("TYPE", banner.getActionType().toUpperCase());
                context.startActivity(intent);
            }
        }
    }

    // Called for OFFER / REDEMPTION / OFFER_LIST / REDEMPTION_LIST / REDEEM actions.
    // Fires the ClickBannerEvent analytics event, then either opens the URL
    // (if the action is a URL type) or navigates to the offer detail page.
    public static void trackAndOpenOffer(Context context, Banner banner) {

        // Analytics failures, such as a banner without an offer, are swallowed, so the navigation
        // below runs either way.
        try {
            Bundle bundle = new Bundle();

            // The content type joins the title and the URL with a pipe; for example, title Sale
            // and URL u give Sale|u. The slot is the current screen name held in AppState.
            bundle.putString(AnalyticsEvents.contentTypeKey, banner.getTitle() + "|" + banner.getUrl());
            bundle.putString(AnalyticsEvents.createNameKey, banner.getTitle());
            bundle.putString(AnalyticsEvents.creativeSlotKey, AppState.currentScreenName);
            bundle.putString(AnalyticsEvents.campaignIdKey, banner.getOfferId());
            // Utils.join turns the offer's brand value into one string for the bu key.
            String brand = Utils.join(banner.getOffer().getBrand());
            bundle.putString(AnalyticsEvents.buKey, brand);

            AnalyticsEvents.logEvent((BaseActivity) context, "ClickBannerEvent", bundle);
        } catch (Exception e) {
            String TAG = "BannerClickUtils: " + e;
        }

        if (banner.getActionType().equals("URL") || banner.getActionType().equals("URLEXT")) {
            openBannerUrl(context, banner);

        } else {
            // Open the offer detail page
            Intent intent = new Intent(context, OfferDetailActivity.class);
            intent.putExtra("fromBanner", true);
            // The whole banner is serialized to JSON with Gson and passed along with fromBanner
            // set to true.
            intent.putExtra("banner", new Gson().toJson(banner));
            context.startActivity(intent);
        }
    }

}
