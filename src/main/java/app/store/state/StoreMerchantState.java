/*
 * Holds nearby store merchants in an ArrayList together with the listener that handles them.
 */
package app.store.state;

import app.ui.home.listener.MerchantListener;
import com.telvovex.moneyback.model.StoreMerchantsNearYou;

import java.util.ArrayList;

public class StoreMerchantState {
    public ArrayList<StoreMerchantsNearYou> merchants;
    public MerchantListener parent;
}
