/*
 * Callback for popular location sections that reports a clicked location, a view-all request or a
 * retry.
 */
package app.ui.home.listener;

import com.telvovex.moneyback.model.StorePopularLocation;

/**
 * callback listener
 */

public interface PopularLocationListener {
    void onLocationClick(StorePopularLocation storePopularLocation);
    void onLocationViewAll();

    void onLocationRetry();
}
