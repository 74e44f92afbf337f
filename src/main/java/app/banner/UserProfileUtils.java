/*
 * Answers login and VIP questions from the user profile stored in Hawk under ENTIRE_USER_PROFILE.
 * A stored profile counts as logged in, and each call reads storage again.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;

import com.asw.moneyback.R;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.model.EntireUserProfile;

import com.orhanobut.hawk.Hawk;

public class UserProfileUtils {
    /**
     * Returns null unless Hawk.contains reports the key. The stored object is cast to EntireUserProfile.
     */
    public static EntireUserProfile getEntireUserProfile() {
        EntireUserProfile entireUserProfile = null;
        if (Hawk.contains("ENTIRE_USER_PROFILE")) {
            entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        }
        return entireUserProfile;
    }

    public static boolean isLoggedIn() {
        return getEntireUserProfile() != null;
    }

    public static boolean isVipUser() {
        // The user is VIP if either the profile's own flag or a non-null VIP record's flag is set.
        // No stored profile means false.
        return getEntireUserProfile() != null && (getEntireUserProfile().getUserProfile().isVIP() || (getEntireUserProfile().getVip() != null && getEntireUserProfile().getVip().isVip()));
    }

    public static void requireLogin(Context context) {
        // Does nothing for logged-in users. Otherwise it opens the login activity with its
        // fragment extra set to Login.
        if (!isLoggedIn()) {
            Intent intent = new Intent(context, SimplifiedLoginActivity.class);
            intent.putExtra("fragment", "Login");
            context.startActivity(intent);
        }
    }

    public static String getWelcomeName(Context context) {
        // Falls back to the localized welcome text when no profile is stored.
        if (getEntireUserProfile() != null) {
            return getEntireUserProfile().getUserProfile().getFirstName();
        } else {
            return context.getString(R.string.whatshot_main_topbar_name_welcome);
        }
    }

}
