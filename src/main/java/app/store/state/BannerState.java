/*
 * Holds a banner list and its listener, in the same shape as BannerListState.
 */
package app.store.state;

import app.ui.home.listener.BannerListener;
import com.telvovex.moneyback.model.Banner;

import java.util.ArrayList;

public class BannerState {
    public ArrayList<Banner> banners;
    public BannerListener parent;
}
