/*
 * Sends Facebook app events through a single shared instance. initLogger must be called with a
 * Context before any log method, because each one calls fbLogger directly and fbLogger stays null
 * until then. Later initLogger calls keep the first logger. Each log method builds a Bundle of
 * string parameters and sends it under a fixed event name.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookEvents {

    public static FacebookEvents instance = null;
    public AppEventsLogger fbLogger = null;

    /**
     * Returns the shared instance
     *
     */
    public static synchronized FacebookEvents getInstance() {
        // The instance is created once under the class lock, and later calls return the same
        // object.
        if (instance == null) {
            synchronized (FacebookEvents.class) {
                if (instance == null) {
                    instance = new FacebookEvents();
                }
            }
        }
        return instance;
    }

    public void logAddToWishlist(String name, String sku) {
        Bundle bundle = new Bundle();
        bundle.putString("content_name", name);
        bundle.putString("content_id", sku);
        // The 0 is the valueToSum argument, so the event carries no numeric value.
        this.fbLogger.logEvent("fb_mobile_add_to_wishlist", 0, bundle);
    }

    /**
     * An empty referrerId is sent as a direct registration. Any other value is sent as a referral
     * with referrer_id. A null referrerId throws NullPointerException. memberId is sent under
     * the member_id key.
     */
    public void logRegistration(String method, String memberId, String referrerId){
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", method);
        bundle.putString("member_id", memberId);

        if (referrerId.equals("")){
            bundle.putString("registration_type", "direct");
        }else{
            bundle.putString("registration_type", "referral");
            bundle.putString("referrer_id", referrerId);
        }

        this.fbLogger.logEvent("fb_mobile_complete_registration",bundle);
    }

    public void logGetPromoCode(String name, String id){
        Bundle bundle = new Bundle();
        bundle.putString("content_name", name);
        bundle.putString("content_id", id);
        this.fbLogger.logEvent("Get Promo Code", 0, bundle);
    }

    public void logLogin(String method, String userId, boolean vip){
        Bundle bundle = new Bundle();
        bundle.putString("login_type", method);
        bundle.putString("member_id", userId);
        // The vip flag alone selects which of the two member_tier literals is sent.
        if (vip) bundle.putString("member_tier", "vip");
        else bundle.putString("member_tier", "baisc");
        this.fbLogger.logEvent("Login", 0, bundle);
    }

    /**
     * The price is sent as a string under "value" with a fixed currency of HKD, and content_type
     * is always "product".
     */
    public void logViewRecommended (String name, String id, String price, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("content_name", name);
        bundle.putString("content_category", category);
        bundle.putString("value", price);
        bundle.putString("currency", "HKD");
        bundle.putString("content_id", id);
        bundle.putString("content_type", "product");
        this.fbLogger.logEvent("View Recommended Items", 0, bundle);
    }

    public void logViewOfferDetails (String name, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("content_name", name);
        bundle.putString("content_id", code);
        this.fbLogger.logEvent("View Offer Details", 0, bundle);
    }

    /**
     * Only the first call creates the logger, and it keeps the Context passed on that call.
     */
    public void initLogger(Context context) {
        if (this.fbLogger == null) {
            this.fbLogger = AppEventsLogger.newLogger(context);
        }
    }
}
