/*
 * Switches the app between its CKC and MB modes. It writes the mode code and name to AppState,
 * then clears mode-specific cached data and posts events so the layout and the bottom bar refresh
 * for the new mode.
 */
package app.banner;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.UpdateBottomBarLayoutEvent;
import com.telvovex.moneyback.updateEvent.UpdateLayoutAfterChangeModeUpdateEvent;

import app.util2.AppState;

public class AppModeSwitcher {

    public static void switchToCkc() {
        AppState.setAppCode("CKC");
        AppState.appName = "CKC";
        resetAppState();
    }

    public static void switchToMb() {
        AppState.setAppCode("MB");
        AppState.appName = "MB";
        resetAppState();
    }

    /**
     * Toggles rather than restores: CKC becomes MB and MB becomes CKC, and any other code is left
     * unchanged.
     */
    public static void restoreSavedMode() {
        if (isCkcMode()) {
            switchToMb();
        } else if (isMbMode()) {
            switchToCkc();
        }
    }

    public static void resetAppState() {
        AppState.memberQrBitmap = null;
        AppState.setFoodProductList(null);
        AppState.setReserveProductList(null);
        AppState.setProductList(null);
        AppState.setStoreBrandCkcEvent(null);
        AppState.setOfferDetailList(null);
        AppState.staticBannerEvent = null;
        AppState.isRefreshingToken = false;

        // The caches are cleared before these events are posted, and the bottom bar is then reset
        // to page 0.
        MyApplication.getInstance().eventBus.post(new UpdateLayoutAfterChangeModeUpdateEvent());

        UpdateBottomBarLayoutEvent bottomBar = new UpdateBottomBarLayoutEvent();
        bottomBar.setSelectedPageNumber(0);
        MyApplication.getInstance().eventBus.post(bottomBar);
    }

    public static boolean isCkcMode() {
        return AppState.getAppCode().equals("CKC");
    }

    public static boolean isMbMode() {
        return AppState.getAppCode().equals("MB");
    }
}
