/*
 * Holds offer detail items in an ArrayList together with the listener that handles them.
 */
package app.store.state;

import app.ui.home.listener.OfferListener;
import com.telvovex.moneyback.model.OfferDetailItem;

import java.util.ArrayList;

public class OfferDetailArrayState {
    public ArrayList<OfferDetailItem> offers;
    public OfferListener parent;
}
