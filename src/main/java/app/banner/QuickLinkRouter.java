/*
 * Routes a tapped quick-link item by its key and maps keys to icon drawables. handleClick switches
 * on the key: some keys start activities, some put a fragment into the given container with a
 * back-stack entry, and some hand the item back to the listener. A group goes through routeKey,
 * which either asks for login and stores the key with DeepLinkHandler, or calls
 * openMoneyBackWithKey to switch the main pager and post the key on the app event bus. Several
 * branches read AppState's app code and login flag, and the product-reserve branch writes to
 * AppState.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.fragment.ScanAndGoWebViewFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductReserveFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToMyMoneyBackQuickLickEvent;

import app.core.BaseActivity;
import app.ui.home.listener.QuickLinkListener;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DeepLinkHandler;

/**
 * Only static methods; nothing is kept between calls except what is written to AppState or
 * DeepLinkHandler.
 */
public class QuickLinkRouter {

    // 点击入口
    public static void handleClick(Context context,
                                   QuickLinkItem data,
                                   int containerId,
                                   QuickLinkListener listener) {
        // The context is cast up front because every branch needs a BaseActivity; data must be
        // non-null, and a finishing activity makes the click do nothing.
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity.isFinishing()) return;
        // A null key, like a key with no case here, does nothing.
        switch (data.getKey() != null ? data.getKey() : "") {
            case "STORE_LOCATOR":
                context.startActivity(new Intent(context, StoreLoatorActivity.class));
                break;

            // This key needs the context to be a MainActivity, because of the cast.
            case "REFER_FRIENDS":
                ((MainActivity) context).goToMgmActivity();
                break;

            case "SCAN_N_GO": {
                ScanAndGoWebViewFragment fragment = new ScanAndGoWebViewFragment();
                // The [[n]] marker is stripped before the title becomes the toolbar text, e.g.
                // "Scan[[n]]Go" becomes "ScanGo"; getTitle must not return null here.
                fragment.toolbarTitleText = data.getTitle().replace("[[n]]", "");
                baseActivity.replaceFragmentWithBackStack(fragment, containerId);
                break;
            }

            // These three keys share one plain web view built from the cleaned title and the
            // item's URL.
            case "CKC_EVENT":
            case "ABOUT_CKC":
            case "WATSONS_WINE": {
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.title = data.getTitle().replace("[[n]]", "");
                webViewFragment.url = data.getUrl();
                baseActivity.replaceFragmentWithBackStack(webViewFragment, containerId);
                break;
            }

            // This branch logs a homepage-feature click under "dratetec" before opening.
            // routeKey's DRATETEC branch opens without logging, and handleClick never sends
            // DRATETEC there.
            case "DRATETEC":
                AnalyticsEvents.logClickHomepageFeatures(baseActivity, "dratetec");
                baseActivity.openDrateTec();
                break;

            // The caller's listener decides what these keys do, so listener must be non-null for
            // them and for ENJOY_OFFER.
            case "SHARE_POINTS":
            case "EARN_POINTS":
                listener.onQuickLinkClick(data);
                break;

            case "PRODUCT_RESERVE": {
                // Outside the CKC app code this key does nothing at all.
                if (AppState.getAppCode().equals("CKC")) {
                    if (AppState.isLoggedIn) {
                        CKC_ProductReserveFragment reserveFragment =
                                new CKC_ProductReserveFragment();
                        reserveFragment.startUrl = data.getUrl();
                        baseActivity.replaceFragmentWithBackStack(reserveFragment, containerId);
                    } else {
                        // When logged out, the URL and the pending flag are put in AppState before the
                        // login screen starts, and the reserve fragment is not opened.
                        AppState.pendingProductReserveUrl = data.getUrl();
                        AppState.isProductReservePending = true;
                        Intent intent = new Intent(context, SimplifiedLoginActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
            }

            case "ENJOY_OFFER":
                listener.onQuickLinkClick(data);
                break;

            case "FOLLOW_US": {
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.title = "";
                webViewFragment.url = data.getUrl();
                // The title is left empty. Any action type other than "URL" sets nonUrlAction, and
                // getActionType must be non-null since equals is called on it.
                if (!data.getActionType().equals("URL")) {
                    webViewFragment.nonUrlAction = true;
                }
                baseActivity.replaceFragmentWithBackStack(webViewFragment, containerId);

                break;
            }

            // These five keys do their login check inside routeKey, not here.
            case "LINK_CARDS":
            case "DRANOTO":
            case "CONVERT_POINTS":
            case "SHARE_AND_DO_GOOD":
            case "REQUEST_POINTS":
                routeKey(context, data.getKey());
                break;

            case "FOOD_ORDER": {
                if (AppState.getAppCode().equals("CKC")) {
                    // The logged screen name gets a "ckc/" prefix only under the CKC app code.
                    AnalyticsEvents.logScreenView(baseActivity, "ckc/food-la-parc");
                } else {
                    AnalyticsEvents.logScreenView(baseActivity, "food-la-parc");
                }
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getString(R.string.tasteandgo_id));
                if (intent != null) {
                    // NEW_TASK starts the other app in its own task rather than on this activity's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=" + context.getString(R.string.tasteandgo_id)));
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * A null key is treated as empty, and an empty or unlisted key returns default_offer. Some
     * keys here, such as SETTINGS or ABOUT_US, have no branch in handleClick and so only get an
     * icon.
     */
    public static int getIconRes(String key) {
        if (key == null) key = "";
        switch (key) {
            case "ABOUT_US":
                return R.drawable.icon_quicklinks_acc_about;

            case "ABOUT_CKC":
                return R.drawable.icon_quicklinks_happeningsandoffer;

            case "CHANGE_TO_SIMPLIFIED":
                return R.drawable.icon_easy_mode;

            case "CKC_EVENT":
                return R.drawable.icon_quicklinks_ckc18;

            case "CONTACT_US":
                return R.drawable.icon_quicklinks_contactus;

            case "CONVERT_POINTS":
                return R.drawable.icon_quicklinks_convertpoint;

            case "DIGITAL_RECEIPT":
                return R.drawable.icon_digital_receipt;

            case "ECOUPON":
                return R.drawable.e_coupon_colour;

            case "DRANOTO":
                return R.drawable.dranoto_icon;

            case "DRATETEC":
                return R.drawable.dratetec_icon_padding;

            case "FOLLOW_US":
                return R.drawable.icon_quicklinks_follow_us;

            case "FOOD_ORDER":
                return R.drawable.icon_quicklinks_tastetogo_foodorder;

            case "LINK_CARDS":
                return R.drawable.icon_quicklinks_linkcards;

            case "PEDOMETER":
                return R.drawable.output_main;

            case "PRODUCT_RESERVE":
                return R.drawable.icon_quicklinks_techlife_productreserve_foodorder;

            case "REFER_FRIENDS":
                return R.drawable.icon_quicklinks_referfriends;

            case "REQUEST_POINTS":
                return R.drawable.icon_quicklinks_requestpoints;

            case "SCAN_N_GO":
                return R.drawable.icon_quicklinks_scan_and_go;

            case "SETTINGS":
                return R.drawable.icon_quicklinks_settings;

            case "SHARE_AND_DO_GOOD":
                return R.drawable.icon_quicklinks_shareanddogood;

            case "SHARE_POINTS":
                return R.drawable.icon_quicklinks_sharepoints;

            case "STORE_LOCATOR":
                return R.drawable.icon_quicklinks_locatorstore;

            case "TRANSACTION_HISTORY":
                return R.drawable.icon_quicklinks_transactionhistory;

            case "WATSAPP_STICKER":
                return R.drawable.cynetra;

            case "WATSONS_WINE":
                return R.drawable.icon_quicklinks_watsonswine_bar0001;

            default:
                return R.drawable.default_offer;
        }
    }

    /**
     * The context must be a MainActivity. Page position 1 is set first, then both events are
     * passed to eventBus.post: the page event before the key event.
     */
    public static void openMoneyBackWithKey(Context context, String key) {
        ((MainActivity) context).rlMyMoneyBackOnClick();
        // Position 1 is the pager page this event selects; the second event carries the quick-link
        // key to whatever subscriber handles it.
        BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
        event.setPosition(1);
        WhatsHotGoToMyMoneyBackQuickLickEvent whatsHotGoToMyMoneyBackQuickLickEvent = new WhatsHotGoToMyMoneyBackQuickLickEvent();
        whatsHotGoToMyMoneyBackQuickLickEvent.setKey(key);
        MyApplication.getInstance().eventBus.post(event);
        MyApplication.getInstance().eventBus.post(whatsHotGoToMyMoneyBackQuickLickEvent);
    }

    /**
     * DRATETEC opens directly with no login check. For other keys while logged out, login is
     * required first and then (key, null) is stored through DeepLinkHandler. No page opens in that
     * case.
     */
    public static void routeKey(Context context, String key) {
        // The key must be non-null because equals is called on it.
        if (key.equals("DRATETEC")) {
            ((BaseActivity) context).openDrateTec();
        } else {
            if (!UserProfileUtils.isLoggedIn()) {
                // requireLogin runs before the key is saved, so the saved pair holds only the key
                // and has a null second part.
                UserProfileUtils.requireLogin(context);
                DeepLinkHandler.setDeepLink(new Pair<>(key, null));
            } else {
                // When logged in, nothing is stored and the page switch happens at once.
                openMoneyBackWithKey(context, key);
            }
        }
    }
}
