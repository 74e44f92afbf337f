/*
 * Callback for merchant sections that reports a clicked merchant, a view-all request or a retry
 * request.
 */
package app.ui.home.listener;

import com.telvovex.moneyback.model.StoreMerchantsNearYou;

/**
 * callback listener
 */

public interface MerchantListener {
    void onMerchantClick(StoreMerchantsNearYou storeMerchant);
    void onViewAll();

    void onRetry();
}
