/*
 * Holds offer detail items as a List together with the listener that handles them.
 */
package app.store.state;

import app.ui.home.listener.OfferListener;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.List;

public class OfferDetailListState {
    public List<OfferDetailItem> offers;
    public OfferListener parent;
}
