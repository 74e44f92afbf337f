/*
 * Callback for offer sections that reports either a clicked offer item or a clicked brand item.
 */
package app.ui.home.listener;

import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.OfferDetailItem;

/**
 * callback listener
 */

public interface OfferListener {
    void onOfferClick(OfferDetailItem offerDetailItem);
    void onBrandClick(BrandListItem brandListItem);
}
