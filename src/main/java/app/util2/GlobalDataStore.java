/*
 * Holds fetched data in static fields for the whole process: setters and cacheByType write it, and
 * getters read it. BrandFilter reads the latest, popular and A to Z brand lists set here. The
 * e-stamp list set by setDratetecList backs four lookups by numeric code. Each lookup returns a
 * placeholder when there is no list or no matching id.
 */
package app.util2;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.updateEvent.UpdateDratetecCountEvent;

import app.banner.AppModeSwitcher;
import app.store.state.BannerListState;
import app.store.state.BannerState;
import app.store.state.BrandListState;
import app.store.state.OfferDetailState;
import app.store.state.QuickLinkState;
import app.store.state.TagListState;

import java.util.ArrayList;

/**
 * Process-wide static cache of home, brand and e-stamp data. Each mb/ckc pair holds separate
 * copies, and AppModeSwitcher.isMbMode() picks the slot both when caching and when reading. A
 * value cached in one mode is therefore not returned after switching to the other.
 */
public class GlobalDataStore {

    public static BannerListState mbOffers;
    public static BannerListState ckcOffers;

    public static QuickLinkState mbQuickLinks;
    public static QuickLinkState ckcQuickLinks;

    public static BannerState mbFeatured;
    public static BannerState ckcFeatured;

    public static TagListState tagList;
    public static BrandListState brandList;

    public static OfferDetailState mbCategories;
    public static OfferDetailState ckcCategories;

    public static ArrayList<BrandListItem> latestBrands;
    public static ArrayList<BrandListItem> popularBrands;
    public static ArrayList<BrandListItem> atoZBrands;
    public static ArrayList<BrandListItem> allBrands;
    public static ArrayList<OfferDetailItem> offerDetails;
    /**
     * Null until setDratetecList runs, and null again after clearDratetecList; the lookup methods
     * check for that.
     */
    public static DrateTecListResponse dratetecList;

    public static boolean cacheReady = false;

    /**
     * The list is assigned before the event is posted, so handlers that call getDratetecList() see
     * the new response. The event is always marked successful.
     */
    public static void setDratetecList(DrateTecListResponse response) {
        dratetecList = response;
        UpdateDratetecCountEvent event = new UpdateDratetecCountEvent();
        event.setSuccess(true);
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Unlike setDratetecList, clearing posts no event, so listeners are not told that the counts are
     * gone.
     */
    public static void clearDratetecList() {
        dratetecList = null;
    }

    public static BrandListState getBrandList() {
        return brandList;
    }

    public static TagListState getTagList() {
        return tagList;
    }

    public static ArrayList<OfferDetailItem> getOfferDetails() {
        return offerDetails;
    }

    /**
     * Stores the item by its runtime type. Mode-specific types go into the mb or ckc slot for
     * the current mode. TagListState and BrandListState are shared by both modes. Any other type
     * is ignored without error.
     */
    public static void cacheByType(Object item) {
            if (item instanceof BannerListState) {
                if (AppModeSwitcher.isMbMode()) {
                    mbOffers = (BannerListState) item;
                } else {
                    ckcOffers = (BannerListState) item;
                }
            } else if (item instanceof QuickLinkState) {
                if (AppModeSwitcher.isMbMode()) {
                    mbQuickLinks = (QuickLinkState) item;
                } else {
                    ckcQuickLinks = (QuickLinkState) item;
                }
            } else if (item instanceof BannerState) {
                if (AppModeSwitcher.isMbMode()) {
                    mbFeatured = (BannerState) item;
                } else {
                    ckcFeatured = (BannerState) item;
                }
            } else if (item instanceof OfferDetailState) {
                if (AppModeSwitcher.isMbMode()) {
                    mbCategories = (OfferDetailState) item;
                } else {
                    ckcCategories = (OfferDetailState) item;
                }
            } else if (item instanceof TagListState) {
                tagList = (TagListState) item;
            } else if (item instanceof BrandListState) {
                brandList = (BrandListState) item;
            }
    }

    /**
     * Returns null if nothing was cached in the current mode yet, even when the other mode has
     * data.
     */
    public static BannerState getFeatured() {
        if (AppModeSwitcher.isMbMode()) {
            return mbFeatured;
        } else {
            return ckcFeatured;
        }
    }

    /**
     * Reads the category slot for the current mode, with the same null case as getFeatured.
     */
    public static OfferDetailState getCategories() {
        if (AppModeSwitcher.isMbMode()) {
            return mbCategories;
        } else {
            return ckcCategories;
        }
    }

    /**
     * code is parsed with Integer.valueOf, so a non-numeric code throws NumberFormatException
     * instead of returning "-". The first item with that id wins. "-" comes back when there is no
     * list or no match.
     */
    public static String getDratetecStamps(String code) {
        if (dratetecList != null) {
            for (DrateTecListResponse.DataBean item : dratetecList.getData()) {
                if (item.getId() == Integer.valueOf(code)) {
                    return String.valueOf(item.getStampsOfUser());
                }
            }
            return "-";
        } else {
            return "-";
        }
    }

    public static DrateTecListResponse getDratetecList() {
        return dratetecList;
    }

    public static ArrayList<BrandListItem> getLatestBrands() {
        return latestBrands;
    }

    public static ArrayList<BrandListItem> getPopularBrands() {
        return popularBrands;
    }

    public static ArrayList<BrandListItem> getAtoZBrands() {
        return atoZBrands;
    }

    /**
     * Returns the offers cached for the current mode, or null if none were cached in that mode.
     */
    public static BannerListState getOffers() {
        if (AppModeSwitcher.isMbMode()) {
            return mbOffers;
        } else {
            return ckcOffers;
        }
    }

    /**
     * Uses the same lookup as getDratetecStamps but returns 0 when there is no list or no match,
     * so 0 also stands for a real zero value.
     */
    public static int getDigitalPoints(String code) {
        if (dratetecList != null) {
            for (DrateTecListResponse.DataBean item : dratetecList.getData()) {
                if (item.getId() == Integer.valueOf(code)) {
                    return item.getDigitalPointValue();
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Same as getDigitalPoints, reading the home point value instead.
     */
    public static int getHomePoints(String code) {
        if (dratetecList != null) {
            for (DrateTecListResponse.DataBean item : dratetecList.getData()) {
                if (item.getId() == Integer.valueOf(code)) {
                    return item.getHomePointValue();
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same lookup and "-" fallback as getDratetecStamps.
     */
    public static String getRedeemedCoins(String code) {
        if (dratetecList != null) {
            for (DrateTecListResponse.DataBean item : dratetecList.getData()) {
                if (item.getId() == Integer.valueOf(code)) {
                    return String.valueOf(item.getRedeemediCoin());
                }
            }
            return "-";
        } else {
            return "-";
        }
    }

    /**
     * Stores the caller's list itself, and BrandFilter may later hand this same list object to its
     * own callers.
     */
    public static void setLatestBrands(ArrayList<BrandListItem> latestBrands) {
        GlobalDataStore.latestBrands = latestBrands;
    }

    public static void setPopularBrands(ArrayList<BrandListItem> popularBrands) {
        GlobalDataStore.popularBrands = popularBrands;
    }

    public static void setAllBrands(ArrayList<BrandListItem> allBrands) {
        GlobalDataStore.allBrands = allBrands;
    }

    public static void setAtoZBrands(ArrayList<BrandListItem> atoZBrands) {
        GlobalDataStore.atoZBrands = atoZBrands;
    }
}
