/*
 * Keeps one pending deep link and one pending payload in static fields, so code that receives a
 * link can store it with setDeepLink and a later caller can act on it through
 * handlePendingDeepLink. The handler returns at once unless UserProfileUtils reports a login, then
 * dispatches on the link's key string. Banner links go to BannerClickHandler, some keys call
 * methods on a MainActivity or DratetecScanActivity, and others post event-bus events, show a QR
 * dialog, or start LinkCardActivity or TransactionHistoryActivity. The getters read the pending
 * pair without null checks, so callers test hasDeepLink or hasPayload first.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.DratetecScanActivity;
import com.telvovex.moneyback.activity.LinkCards.LinkCardActivity;
import com.telvovex.moneyback.activity.TransactionHistory.TransactionHistoryActivity;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.updateEvent.GoToSimplifiedPageEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToMyMoneyBackQuickLickEvent;

import app.dialog.QrCodeDialog;
import app.banner.BannerClickHandler;
import app.banner.UserProfileUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Holds a pending deep link and payload, and opens the matching screen for the deep link.
 */
public class DeepLinkHandler {
    /**
     * The first element picks the branch in handlePendingDeepLink; the second element's type
     * depends on it: a Banner for "Banner", a MainActivity for "inbox" and
     * "citiPointConversation", a String for "dratetec_add", and unused for the other keys.
     */
    public static Pair<String, Object> pendingDeepLink;
    /**
     * Only the second element is exposed, through getPayload; handlePendingDeepLink does not read
     * this field.
     */
    public static Pair<String, String> pendingPayload;

    /**
     * Set to true only in the URLENCRYPT branch; nothing in this class sets it back to false.
     */
    public static boolean deferred;

    /**
     * Handles the pending deep link. Does nothing unless the user is logged in.
     * @param context context used to render the UI
     */
    public static void handlePendingDeepLink(Context context) {
        if (!UserProfileUtils.isLoggedIn()) return;
        // Needs a pending link, since the key is read without a null check; a null pendingDeepLink
        // here throws.
        String key = pendingDeepLink.first;
        // Only the Banner and "dratetec_login" branches clear the pending link. The others leave it
        // set, so calling again opens the same screen again. Unknown keys do nothing and stay
        // pending.
        if (key.equals("Banner")) {
            // URLENCRYPT banners are deferred while the user is not logged in
            if(((Banner) pendingDeepLink.second).getActionType().equals("URLENCRYPT")){
                if(!UserProfileUtils.isLoggedIn()){
                    deferred = true;
                }else{
                    if(((Banner) pendingDeepLink.second).getActionType().equals("GENERIC_POINT_CONVERSION")) {
                        BannerClickHandler.handleBannerClick(context, ((Banner) pendingDeepLink.second));
                        pendingDeepLink = null;
                    }else{
                        BannerClickHandler.handleBannerClick(context, ((Banner) pendingDeepLink.second));
                        pendingDeepLink = null;
                    }
                }
            }else{ //link directly
                BannerClickHandler.handleBannerClick(context, ((Banner) pendingDeepLink.second));
                pendingDeepLink = null;
            }
        } else if (key.equals("inbox")) {
            ((MainActivity) pendingDeepLink.second).openInboxPage();
        } else if (key.equals("citiPointConversation")) {
            ((MainActivity) pendingDeepLink.second).openPointConversion();
        } else if(key.equals("dratetec_add")) {
            ((DratetecScanActivity)context).addDratetec((String) pendingDeepLink.second);
        } else if (key.equals("showQRcode")) {
            // The QR dialog is shown without touching pendingDeepLink, so the link stays pending.
            QrCodeDialog qrCodeDialog = new QrCodeDialog(context,false);
            qrCodeDialog.show(false);
        } else if(key.equals("CONVERT_POINTS")) {
            ((MainActivity)context).rlMyMoneyBackOnClick();
            // Needs context to be a MainActivity because of the cast above; the page-select event
            // for position 1 is posted before the quick-link event that carries the key.
            MainActivityViewPagerAdapterSetSelectedPageEvent selectPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            selectPageEvent.setPosition(1);
            WhatsHotGoToMyMoneyBackQuickLickEvent quickLinkEvent = new WhatsHotGoToMyMoneyBackQuickLickEvent();
            quickLinkEvent.setKey(key);
            MyApplication.getInstance().eventBus.post(selectPageEvent);
            MyApplication.getInstance().eventBus.post(quickLinkEvent);
        } else if (key.equals("dratetec_login")) {
            // The simplified-page event goes out only when AppState reports a login, but the link
            // is cleared after this check whether or not the event was sent.
            if(AppState.isLoggedIn()) {
                GoToSimplifiedPageEvent event = new GoToSimplifiedPageEvent();
                event.setTarget("DRATETEC");
                MyApplication.getInstance().eventBus.post(event);
            }
            pendingDeepLink = null;
        } else if(key.equals("LinkCardDeepLink")){
            // No extras are added, unlike the Octopus and Visa Platinum branches below, which open
            // the same activity and differ only in their actionType extra.
            Intent linkCardService = new Intent(context, LinkCardActivity.class);
            context.startActivity(linkCardService);

        } else if(key.equals("LinkOctopusDeepLink")){
            Intent linkOctopus = new Intent(context, LinkCardActivity.class);
            linkOctopus.putExtra("actionType", "LINK_CARD_OCTOPUS");
            context.startActivity(linkOctopus);

        } else if(key.equals("LinkVisaPlatinumDeepLink")){
            Intent linkVisaPlatinum = new Intent(context, LinkCardActivity.class);
            linkVisaPlatinum.putExtra("actionType", "LINK_VISA_PLATINUM");
            context.startActivity(linkVisaPlatinum);

        } else if(key.equals("transactionHistoryDeepLink")){
            Intent transactionHistory = new Intent(context, TransactionHistoryActivity.class);
            transactionHistory.putExtra("actionType", "TRANSACTION_HISTORY");
            context.startActivity(transactionHistory);
        }
    }

    public static boolean hasPayload() {
        return pendingPayload != null;
    }

    public static boolean hasDeepLink() {
        return pendingDeepLink != null;
    }

    /**
     * Throws if no payload is pending; check hasPayload first.
     */
    public static String getPayload() {
        return pendingPayload.second;
    }

    /**
     * Throws if no deep link is pending; check hasDeepLink first.
     */
    public static String getPendingKey() {
        return pendingDeepLink.first;
    }

    /**
     * The cast succeeds only when the pending key is "Banner"; for other keys the second element
     * is a different type.
     */
    public static Banner getPendingBanner() {
        return ((Banner) pendingDeepLink.second);
    }

    /**
     * Has the same precondition as getPendingBanner, plus getActionType is called on the result.
     */
    public static String getPendingActionType() {
        return ((Banner) pendingDeepLink.second).getActionType();
    }

    public static void setPayload(Pair<String, String> payload) {
        pendingPayload = payload;
    }

    /**
     * Replaces any earlier pending link; only one link is held at a time.
     */
    public static void setDeepLink(Pair<String, Object> deepLink) {
        pendingDeepLink = deepLink;
    }

    public static void clearPayload() {
        pendingPayload = null;
    }

    public static void clearDeepLink() {
        pendingDeepLink = null;
    }

    /**
     * Clears the pending link unless its key is in keptKeys. With pending key "inbox", {"Banner"}
     * clears it, while {"inbox"} keeps it. An empty array clears it, and a null array or no
     * pending link leaves everything as is.
     */
    public static void clearDeepLinkIfNotIn(String[] keptKeys) {
        if (pendingDeepLink != null && keptKeys != null) {
            List<String> keptKeyList = Arrays.asList(keptKeys);
            if (!keptKeyList.contains(pendingDeepLink.first)) {
                pendingDeepLink = null;
            }
        }
    }
}
