/*
 * Reports the new liked state of an offer, with that offer.
 */
package app.earn.offer.listener;

import com.telvovex.moneyback.model.OfferDetailItem;

public interface OfferActionListener {
    void onLikeChanged(boolean liked, OfferDetailItem item);
}
