/*
 * Builds analytics event parameters and sends them to Firebase Analytics. Each public log method
 * fills a Bundle with its own keys and passes it to logEvent. logEvent fetches the Firebase
 * instance into the shared static field, refreshes user properties from AppState and Utils through
 * setUserProperties, adds the AppsFlyer device id and a dev_key value, then logs the event.
 * logScreenView goes through the same steps with a fixed "screenview" event and also records the
 * screen in AppState. Failures are swallowed, except in logScreenView and in the preparation step
 * of logViewWelveNia.
 */
package app.util2;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.appsflyer.AppsFlyerLib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AnalyticsEvents {
    /**
     * Shared Firebase handle that logEvent and logScreenView reassign on every call before
     * setUserProperties reads it. If setUserProperties runs on its own before either of them, it
     * finds this field null.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Event names for search tracking. logSearchEvent and logSearchNoResult take the event name as
     * an argument and use it both as eventAction and as the Firebase event name.
     */
    public static String searchKeywordEvent = "SearchKeywordEvent";
    public static String recentSearchEvent = "RecentSearchEvent";
    public static String hotSearchEvent = "HotSearchEvent";
    public static String searchKeywordNoResultEvent = "SearchKeywordNoResultEvent";
    public static String recentSearchNoResultEvent = "RecentSearchNoResultEvent";
    public static String hotSearchNoResultEvent = "HotSearchNoResultEvent";
    /**
     * Tag passed to DebugLog for every event and screen name logged here.
     */
    public static String debugKey = "FIREBASE_DEBUG";
    /**
     * Bundle parameter keys. Several methods below write literal keys such as "eventLabel"
     * directly, so renaming one of these constants does not rename those.
     */
    public static String contentTypeKey = "content_type";
    public static String typeKey = "type";
    public static String resetTypeKey = "reset_type";
    public static String loginTypeKey = "login_type";
    public static String filterTypeKey = "filter_type";
    public static String registrationTypeKey = "registration_type";
    public static String campaignIdKey = "campaign_id";
    public static String referrerIdKey = "referrer_id";
    public static String memberIdKey = "member_id";
    public static String memberTierKey = "member_tier";
    public static String buKey = "bu";
    public static String createNameKey = "create_name";
    public static String groupNameKey = "group_name";
    public static String creativeSlotKey = "creative_slot";
    public static String errorMsgKey = "error_msg";
    public static String amountKey = "amount";
    public static String programmeKey = "programme";
    public static String idKey = "id";
    public static String nameKey = "name";
    public static String categoryKey = "category";
    public static String variantKey = "variant";
    public static String brandKey = "brand";
    public static String priceKey = "price";
    public static String currencyKey = "currency";
    public static String searchKeywordKey = "search_keyword";
    /**
     * Holds the same text as the literal key that logScreenView writes.
     */
    public static String screenNameKey = "screenName";

    /**
     * Left-pads with zeros to at least four characters. "7" becomes "0007", "123" becomes "0123",
     * and "12345" is returned unchanged. Gives fixed-width parts to the order id built in
     * logViewWelveNia.
     */
    public static String padLeadingZeros(String text) {
        while (text.length() < 4) {
            text = "0" + text;
        }
        return text;
    }

    /**
     * Inputs of 100 characters or more come back as their first 99 characters, because the
     * substring ends at limit - 1. Shorter inputs pass through. For example, a 150-character name
     * yields 99 characters, and a 99-character name is returned as is.
     */
    public static String truncateTo100(String text) {
        int limit = 100;
        if (text.length() >= limit)
            return text.substring(0, limit - 1);
        else return text;
    }

    /**
     * content_type joins the type and id with a pipe, and creative_slot is a path under "offers".
     * For contentType "banner", itemId "42", bu "A" and creativeName "B" the values are
     * "banner|42" and "offers/A/B". create_name repeats contentType.
     */
    public static void logClickBanner(Activity activity, String contentType, String itemId, String bu, String creativeName, String campaignId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(contentTypeKey, contentType + "|" + itemId);
            bundle.putString(createNameKey, contentType);
            bundle.putString(creativeSlotKey, "offers" + "/" + bu + "/" + creativeName);
            bundle.putString(campaignIdKey, campaignId);
            bundle.putString(buKey, bu);
            logEvent(activity, "ClickBannerEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Sends the fixed Interaction category and action labels plus the business unit name.
     */
    public static void logClickFeaturedBrands(Activity activity, String buName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickFeaturedBrandsEvent");
            bundle.putString(buKey, buName);
            logEvent(activity, "ClickFeaturedBrandsEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Unlike logClickBanner, the creative name goes under a literal "creative_name" key and is
     * first cut by truncateTo100.
     */
    public static void logClickFeaturedOffers(Activity activity, String bu, String contentType, String itemId, String creativeName, String campaignId, String category) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickFeaturedOffersEvent");
            bundle.putString(buKey, bu);
            bundle.putString(contentTypeKey, contentType + "|" + itemId);
            bundle.putString("creative_name", truncateTo100(creativeName));
            bundle.putString(campaignIdKey, campaignId);
            bundle.putString(categoryKey, category);
            logEvent(activity, "ClickFeaturedOffersEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * A null bu is sent as an empty string, while other null arguments go into the Bundle as they
     * are. The label key here is "eventlabel" in lower case, which is a different parameter name
     * from the "eventLabel" used by other methods.
     */
    public static void logClickFullPageAd(Activity activity, String bu, String promoId, String promoName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickFullPageAdEvent");
            bundle.putString("eventlabel", promoId + "|" + promoName);
            bundle.putString("promotionID", promoId);
            bundle.putString("promotionName", promoName);
            bundle.putString(buKey, (bu != null) ? bu : "");
            logEvent(activity, "ClickFullPageAdEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logClickHomepageFeatures(Activity activity, String placement) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickHomepageFeaturesEvent");
            bundle.putString(contentTypeKey, placement);
            logEvent(activity, "ClickHomepageFeaturesEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The same actionType is sent as both eventLabel and content_type.
     */
    public static void logClickMyAccountFeatures(Activity activity, String actionType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickMyAccountFeaturesEvent");
            bundle.putString("eventLabel", actionType);
            bundle.putString(contentTypeKey, actionType);
            logEvent(activity, "ClickMyAccountFeaturesEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logClickVipSection(Activity activity) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickVIPSectionEvent");
            logEvent(activity, "ClickVIPSectionEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * couponId is sent as both eventLabel and ecoupon_id, and the coupon type goes under
     * creative_slot.
     */
    public static void logClickECoupon(Activity activity, String bu, String couponId, String name, String type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ClickeCouponEvent");
            bundle.putString("eventLabel", couponId);
            bundle.putString(contentTypeKey, name);
            bundle.putString(creativeSlotKey, type);
            bundle.putString("ecoupon_id", couponId);
            bundle.putString(buKey, bu);
            logEvent(activity, "ClickeCouponEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Sends the same parameters as logSearchNoResult plus search_term, all holding the keyword.
     */
    public static void logSearchEvent(Activity activity, String event, String keyword) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", event);
            bundle.putString("eventLabel", keyword);
            bundle.putString("searchKeyword", keyword);
            bundle.putString("search_term", keyword);
            logEvent(activity, event, bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logSearchNoResult(Activity activity, String event, String keyword) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", event);
            bundle.putString("eventLabel", keyword);
            bundle.putString("searchKeyword", keyword);
            logEvent(activity, event, bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The order id is the transaction day as yyyyMMdd followed by three zero-padded four-character
     * fields. For basketNum "12", storeCountryId "5" and registerNum "301" the suffix is
     * "001200050301". These steps run before the try block, so their exceptions reach the caller,
     * for example when a null argument reaches padLeadingZeros.
     */
    public static void logViewWelveNia(Activity activity, String buName, String transactionDate, String basketNum,  String storeCountryId, String registerNum) {

        basketNum = padLeadingZeros(basketNum);
        storeCountryId = padLeadingZeros(storeCountryId);
        registerNum = padLeadingZeros(registerNum);

        String orderId = formatDateYmd(transactionDate) + basketNum + storeCountryId + registerNum;

        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ViewWelveNiaEvent");
            bundle.putString("eventLabel", orderId);
            bundle.putString("orderID", orderId);
            bundle.putString(buKey, buName);
            logEvent(activity, "ViewWelveNiaEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logViewDrateTecDetails(Activity activity, String bu, String type, String brandId, String brandName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ViewDrateTecDetailsEvent");
            bundle.putString(contentTypeKey, type);
            bundle.putString(campaignIdKey, brandId);
            bundle.putString(buKey, bu);
            bundle.putString(categoryKey, brandName);
            logEvent(activity, "ViewDrateTecDetailsEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void logViewTxnHistory(Activity activity) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventCategory", "Interaction");
            bundle.putString("eventAction", "ViewTxnHistoryEvent");
            logEvent(activity, "ViewTxnHistoryEvent", bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string to "yyyyMMdd". If parsing fails, the ParseException
     * is printed and the current date from the initial new Date() is formatted instead.
     * Unparseable text therefore still yields a full eight-digit day.
     */
    public static String formatDateYmd(String transactionDate) {

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        try {
            date = originalFormat.parse(transactionDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = targetFormat.format(date);

        return formattedDate;

    }

    /**
     * Order matters: the instance must be stored in firebaseAnalytics before setUserProperties
     * reads that field. The caller's Bundle is modified, since af_id from AppsFlyerLib and dev_key
     * are added to it. Any exception is printed, and if it happens before
     * firebaseAnalytics.logEvent the event is not sent.
     */
    public static void logEvent(Activity activity, String event, Bundle bundle) {
        try {
            DebugLog.logError(debugKey, "Event:" + event);
            firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

            // Collection is switched on before each event and screen view, so the next call
            // re-enables it if it was turned off elsewhere.
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);

            setUserProperties();

            bundle.putString("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(activity));
            bundle.putString("dev_key", "YOUR_APPSFLYER_DEV_KEY");

            firebaseAnalytics.logEvent(event ,bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike logEvent, nothing here is caught, so failures reach the caller. The screen name is
     * stored in AppState.currentScreenName.
     */
    public static void logScreenView(Activity activity, String currentScreenName) {
        DebugLog.logError(debugKey, "Screen:" + currentScreenName);
        AppState.currentScreenName = currentScreenName;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        setUserProperties();

        Bundle bundle = new Bundle();
        // Only the truncated name goes into the event, while AppState keeps the full name.
        bundle.putString("screenName",truncateTo100(currentScreenName));
        firebaseAnalytics.logEvent("screenview", bundle);
    }

    /**
     * Requires firebaseAnalytics to be assigned already. Both callers fetch the instance first.
     * loginStatus is only ever "authenticated_registered" or "anonymous_unknown". memberTier
     * follows AppState.isVip.
     */
    public static void setUserProperties() {
        String loginStatus = (AppState.isLoggedIn ? "authenticated" : "anonymous") + "_" + (AppState.isLoggedIn ? "registered" : "unknown");

        String memberTier = AppState.isVip ? "vip" : "basic";
        String mode = AppState.isSimplifiedMode() ? "simplified" : "normal";

        firebaseAnalytics.setUserProperty("sessionId", Utils.getToken());
        firebaseAnalytics.setUserProperty("memberId", Utils.getMbid());
        firebaseAnalytics.setUserProperty("loginStatus", loginStatus);
        firebaseAnalytics.setUserProperty("memberTier", memberTier);
        firebaseAnalytics.setUserProperty("mode", mode);
    }
}
