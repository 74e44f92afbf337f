/*
 * Opens an offer's detail by having ApiClient fetch it by the item's ID, labelled MAIN_ACTIVITY.
 */
package app.banner;

import android.content.Context;

import com.telvovex.moneyback.model.OfferDetailItem;

import app.core.ApiClient;

public class OfferDetailNavigator {

    public static void openOfferDetail(Context context, OfferDetailItem item) {
        ApiClient.getInstance(context).fetchOfferDetail("MAIN_ACTIVITY", item.getId());
    }
}
