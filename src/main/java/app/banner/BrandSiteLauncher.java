/*
 * Logs an analytics event for a matching brand and opens that brand's shop site through an
 * ACTION_VIEW intent, with utmQuery appended to every brand URL. openBrandSite compares the brand
 * with the three static brand strings, calls sendDownloadEvent on a match, and then starts the
 * viewer.
 */
package app.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

public class BrandSiteLauncher {

    public static String telvovexBrand = "TelvoVex";
    public static String watsonsBrand = "Watsons";
    public static String fortressBrand = "FORTRESS";
    public static String utmQuery = "?utm_medium=app&utm_source=mb";

    /**
     * The context must be a BaseActivity because it is cast before logging; the brand goes into
     * the bundle under AnalyticsEvents.buKey.
     */
    public static void sendDownloadEvent(Context context, String brand) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.buKey, brand);
        AnalyticsEvents.logEvent((BaseActivity) context, "MobileAppDownloadEvent", bundle);
    }

    public static void openBrandSite(Context context, String brand) {
        String url = "";

        // The brand must be non-null because equals is called on it, and the match is
        // case-sensitive.
        if (brand.equals(telvovexBrand)) {
            sendDownloadEvent(context, brand);
            // A language code of exactly "en" gets the /en/ path, and any other code gets /zh-hk/.
            if (AppState.languageCode.equals("en")) {
                url = "http://www.shop-one.example" + "/en/" + utmQuery;
            } else {
                url = "http://www.shop-one.example" + "/zh-hk/" + utmQuery;
            }

        } else if (brand.equals(watsonsBrand)) {
            sendDownloadEvent(context, brand);
            url = "http://www.shop-two.example" + utmQuery;

        } else if (brand.equals(fortressBrand)) {
            sendDownloadEvent(context, brand);
            url = "http://www.shop-three.example/" + utmQuery;

        }

        // If no brand matched, url is still the empty string here and no event was logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

}
