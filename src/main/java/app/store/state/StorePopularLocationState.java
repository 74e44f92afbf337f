/*
 * Holds popular store locations in an ArrayList together with the PopularLocationListener that
 * handles them.
 */
package app.store.state;

import app.ui.home.listener.PopularLocationListener;
import com.telvovex.moneyback.model.StorePopularLocation;

import java.util.ArrayList;

public class StorePopularLocationState {
    public ArrayList<StorePopularLocation> locations;
    public PopularLocationListener parent;
}
