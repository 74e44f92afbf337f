/*
 * Callback for a tap on a brand grid item, given that item.
 */
package app.earn.offer.listener;

import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;

public interface BrandActionListener {
    void onBrandClick(EarnAndRedeemGridViewItem item);
}
