/*
 * Callback for an offer tap, carrying the adapter's click event.
 */
package app.earn.offer.listener;

import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;

public interface OfferClickListener {
    void onOfferClick(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event);
}
