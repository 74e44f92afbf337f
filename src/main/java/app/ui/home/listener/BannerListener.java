/*
 * Callback through which banner sections report the banner that was clicked.
 */
package app.ui.home.listener;

import com.telvovex.moneyback.model.Banner;

/**
 * callback listener
 */

public interface BannerListener {
    void onBannerClick(Banner banner);
}
