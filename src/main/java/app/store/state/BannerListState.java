/*
 * Holds a banner list together with the listener that handles banner events.
 */
package app.store.state;

import app.ui.home.listener.BannerListener;
import com.telvovex.moneyback.model.Banner;

import java.util.ArrayList;

public class BannerListState {
    public ArrayList<Banner> banners;
    public BannerListener parent;
}
