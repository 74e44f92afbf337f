/*
 * Holds shared runtime state in static fields of one class. Most fields are set by other code and
 * read back later, either directly or through getters and setters that just pass the value
 * through. A few methods do more. The two quick-link setters filter incoming responses against
 * quickLinkKeys. updateWalletStatus edits one item inside walletOfferResponse in place. The
 * Hawk-backed methods persist values through Hawk instead of keeping them in fields, so those
 * values outlive the process while every field resets to its initializer. No method here resets
 * state as a group; a reset means assigning fields one by one.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.fragment.app.Fragment;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.myAccount.MyAccountExtraObject;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.model.MoneyBackBalance;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.RecommendListItem;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.DiscoverBannerResponseEvent;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.rest.event.PointDonationListResponseEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;
import com.telvovex.moneyback.rest.event.StoreBrandCKCResponseEvent;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.rest.model.request.ForgetPasswordRequest;
import com.telvovex.moneyback.rest.model.request.RegisterRequest;
import com.telvovex.moneyback.rest.model.response.AppModeListResponse;
import com.telvovex.moneyback.rest.model.response.DrateTecResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import com.telvovex.moneyback.rest.model.response.OneCardFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.PrivacyContentResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtMyAccountResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.rest.model.response.TandCContentResponse;
import com.telvovex.moneyback.rest.model.response.TermsOfUseResponse;
import com.telvovex.moneyback.rest.model.response.VipInfoResponse;
import com.telvovex.moneyback.rest.model.response.WalletCountListResponse;
import com.telvovex.moneyback.updateEvent.BrandListResponseFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.PushOpenOfferRedemptionListEvent;
import com.telvovex.moneyback.updateEvent.PushOpenWhatsHotEvent;

import com.orhanobut.hawk.Hawk;
import app.ui.adapter.StoreSearchAdapter;
import app.store.state.StorePopularLocationState;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Process-wide state held in static fields. Every field is public and non-final, so the getters
 * and setters are only a convenience: any code can read or replace a field directly. Nothing here
 * synchronizes access across threads. Values read and written through Hawk are not held in any
 * field of this class.
 */
public class AppState {

    /**
     * Fields with no initializer start as null, false or zero by Java's defaults.
     * currentDetailData is typed Object, so a reader must cast it to whatever type its writer
     * stored, or get a ClassCastException.
     */
    public static ArrayList<Integer> walletOfferIds;
    public static Object currentDetailData;


    /**
     * Returns the list object held in the field, not a copy. Adding or removing through the result
     * changes what every other reader sees. It is null until setOfferDetailList runs.
     */
    public static ArrayList<OfferDetailItem> getOfferDetailList() {
        return offerDetailList;
    }

    /**
     * Stores the reference as given. Passing null is accepted, and getAppModeList then returns
     * null.
     */
    public static void setAppModeList(AppModeListResponse appModeList) {
        AppState.appModeList = appModeList;
    }

    public static DiscoverBannerResponseEvent getDiscoverBannerEvent() {
        return discoverBannerEvent;
    }

    public static void setBrandListEvent(BrandListResponseFromMainActivityEvent brandListEvent) {
        AppState.brandListEvent = brandListEvent;
    }

    public static MGMConfigResponseEvent getMgmConfigEvent() {
        return mgmConfigEvent;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list also
     * show through getOfferDetailList.
     */
    public static void setOfferDetailList(ArrayList<OfferDetailItem> offerDetailList) {
        AppState.offerDetailList = offerDetailList;
    }

    public static OfferDetailListResponse getOfferDetailResponse() {
        return offerDetailResponse;
    }

    public static void setDiscoverBannerEvent(DiscoverBannerResponseEvent discoverBannerEvent) {
        AppState.discoverBannerEvent = discoverBannerEvent;
    }

    public static ArrayList<RecommendListItem> getRecommendList() {
        return recommendList;
    }

    /**
     * Writes offerDetailPageResponse, which is separate from offerDetailResponse even though both
     * hold the same type. Nothing here copies one into the other. This field has no getter, so
     * readers use the field directly.
     */
    public static void setOfferDetailPageResponse(
            OfferDetailListResponse offerDetailPageResponse) {
        AppState.offerDetailPageResponse = offerDetailPageResponse;
    }

    public static StoreBrandResponse getStoreBrandResponseG() {
        return storeBrandResponseG;
    }

    public static void setMgmConfigEvent(MGMConfigResponseEvent mgmConfigEvent) {
        AppState.mgmConfigEvent = mgmConfigEvent;
    }

    public static void setOfferDetailResponse(OfferDetailListResponse offerDetailResponse) {
        AppState.offerDetailResponse = offerDetailResponse;
    }

    public static StoreBrandCKCResponseEvent getStoreBrandCkcEvent() {
        return storeBrandCkcEvent;
    }

    public static StoreBrandResponse getStoreBrandResponseE() {
        return storeBrandResponseE;
    }

    // Keeps only the quick links whose key is listed in quickLinkKeys
    public static void setQuickLinkMyAccount(QuickLinkAtMyAccountResponse quickLinkResponse) {
        // A null response, a null data list and an empty data list all skip filtering and are
        // stored unchanged. So quickLinkMyAccount can end up null, or holding a response with null
        // or empty data.
        if (quickLinkResponse != null && quickLinkResponse.getData() != null
                && quickLinkResponse.getData().size() != 0) {
            // The result is a new response object on which only setData is called. Any other
            // values carried by the incoming response are not kept.
            QuickLinkAtMyAccountResponse newQuickLinkResponse =
                    new QuickLinkAtMyAccountResponse();
            ArrayList<QuickLinkAtMyAccountResponse.Data> newMyAccountQuickLinkList =
                    new ArrayList<>();
            // Output follows the order of the incoming list, not the order of quickLinkKeys. For
            // example, links keyed SETTINGS, OTHER, DRATETEC come out as SETTINGS, DRATETEC. Because
            // quickLinkKeys has no repeats, each link is added at most once. If nothing matches,
            // an empty list is stored rather than null.
            for (int i = 0; i < quickLinkResponse.getData().size(); i++) {
                // The inner loop runs over every entry of quickLinkKeys and never breaks. A key
                // listed twice in that array would add the same link twice. Reassigning or editing
                // the array changes filtering from the next call onward.
                for (int j = 0; j < quickLinkKeys.length; j++) {
                    if (quickLinkResponse.getData().get(i).getKey().equals(quickLinkKeys[j])) {
                        newMyAccountQuickLinkList.add(quickLinkResponse.getData().get(i));
                    }
                }
            }
            newQuickLinkResponse.setData(newMyAccountQuickLinkList);
            // Replaces the previous value outright. There is no getter for quickLinkMyAccount
            // here, so readers use the field directly.
            quickLinkMyAccount = newQuickLinkResponse;
        } else {
            quickLinkMyAccount = quickLinkResponse;
        }
    }

    public static StoreBrandResponse getStoreBrandResponseF() {
        return storeBrandResponseF;
    }

    // Keeps only the quick links whose key is listed in quickLinkKeys
    public static void setQuickLinkWhatsHot(QuickLinkAtWhatsHotResponse quickLinkResponse) {
        // Same rule as the My Account setter, against the same quickLinkKeys list. Null, null data
        // and empty data are stored as given. A non-empty list is filtered into a new response
        // that keeps the incoming order and only the matched items.
        if (quickLinkResponse != null && quickLinkResponse.getData() != null
                && quickLinkResponse.getData().size() != 0) {
            QuickLinkAtWhatsHotResponse newQuickLinkResponse = new QuickLinkAtWhatsHotResponse();
            ArrayList<QuickLinkAtWhatsHotResponse.Data> newQuickLinkList = new ArrayList<>();
            for (int i = 0; i < quickLinkResponse.getData().size(); i++) {
                for (int j = 0; j < quickLinkKeys.length; j++) {
                    if (quickLinkResponse.getData().get(i).getKey().equals(quickLinkKeys[j])) {
                        newQuickLinkList.add(quickLinkResponse.getData().get(i));
                    }
                }
            }
            newQuickLinkResponse.setData(newQuickLinkList);
            // Only quickLinkWhatsHot changes; quickLinkMyAccount keeps whatever it held.
            quickLinkWhatsHot = newQuickLinkResponse;
        } else {
            quickLinkWhatsHot = quickLinkResponse;
        }
    }

    public static StoreBrandResponse getPopularBrandResponse() {
        return popularBrandResponse;
    }

    /**
     * Stores the caller's list by reference. recommendedOfferCache is a separate field and is not
     * touched.
     */
    public static void setRecommendList(ArrayList<RecommendListItem> recommendList) {
        AppState.recommendList = recommendList;
    }

    public static StoreListResponseEvent getStoreListEvent() {
        return storeListEvent;
    }


    /**
     * The event object is only held here; this class never reads or acts on it. No getter exists,
     * so readers use the field.
     */
    public static void setRemoveWalletEvent(RemoveWalletFromListEvent removeWalletEvent) {
        AppState.removeWalletEvent = removeWalletEvent;
    }

    public static TagListResponse getTagList() {
        return tagList;
    }

    public static void setStoreBrandResponseG(StoreBrandResponse storeBrandResponseG) {
        AppState.storeBrandResponseG = storeBrandResponseG;
    }

    /**
     * Reads the in-memory flag only. It starts false and is not persisted, so it is false again
     * after a process restart.
     */
    public static boolean isPinRequired() {
        return isPinRequired;
    }

    public static void setStoreBrandCkcEvent(StoreBrandCKCResponseEvent storeBrandCkcEvent) {
        AppState.storeBrandCkcEvent = storeBrandCkcEvent;
    }

    public static void setStoreBrandResponseE(StoreBrandResponse storeBrandResponseE) {
        AppState.storeBrandResponseE = storeBrandResponseE;
    }

    /**
     * isGuestMode and isLoggedIn are independent fields. Setting one never changes the other, so
     * both can be true, or both false, at the same time.
     */
    public static boolean isGuestMode() {
        return isGuestMode;
    }

    public static void setStoreBrandResponseF(StoreBrandResponse storeBrandResponseF) {
        AppState.storeBrandResponseF = storeBrandResponseF;
    }

    public static boolean isLoggedIn() {
        return isLoggedIn;
    }

    public static void setPopularBrandResponse(StoreBrandResponse popularBrandResponse) {
        AppState.popularBrandResponse = popularBrandResponse;
    }

    public static boolean isPremiumMember() {
        return isPremiumMember;
    }

    public static void setStoreListEvent(StoreListResponseEvent storeListEvent) {
        AppState.storeListEvent = storeListEvent;
    }

    /**
     * Reads isMemberVerified only. isUserVerified is a separate field that no accessor here
     * touches.
     */
    public static boolean isMemberVerified() {
        return isMemberVerified;
    }

    /**
     * Hawk returns the Boolean.FALSE default when the key has never been written, so a fresh
     * install reads false.
     */
    public static boolean isSimplifiedMode() {
        // This flag is read through Hawk under "SIMPLIFIED_MODE". It is separate from the
        // isSimplified and isSimplifiedVersionEnabled fields; changing one never updates the
        // others.
        return Hawk.get("SIMPLIFIED_MODE", Boolean.FALSE).booleanValue();
    }

    public static void setTagList(TagListResponse tagList) {
        AppState.tagList = tagList;
    }

    /**
     * Stores any int without a range check. Both selectedTab and previousTab start at -1, so a
     * reader can tell "never set" apart from index 0.
     */
    public static void setSelectedTab(int selectedTab) {
        AppState.selectedTab = selectedTab;
    }

    // Marks the matching offer as added to or removed from the wallet and adjusts its count
    public static void updateWalletStatus(boolean isAdding, String offerId) {
        // Only walletOfferResponse is searched. Items are changed in place, so another list
        // holding the same OfferDetailItem objects sees the update, while lists holding other
        // objects do not. Nothing happens if the response, its data or a matching id is absent.
        OfferDetailListResponse response = walletOfferResponse;
        if (response != null && response.getData() != null) {
            for (OfferDetailItem item : walletOfferResponse.getData()) {
                // Null entries in the data are skipped; they do not stop the search.
                if (item != null) {
                    // Adding matches only items whose isCanWallet is true. An item with the right
                    // id but isCanWallet false is passed over, and the search continues to later
                    // items.
                    if (isAdding) {
                        if (item.isCanWallet() && item.getId().equals(offerId)) {
                            item.setInWallet(true);
                            // For example, a walletCount of 3 becomes 4, and inWallet becomes
                            // true.
                            item.setWalletCount(item.getWalletCount() + 1);
                            // Returning after the first match means only one item changes, even if
                            // the same id appears more than once.
                            return;
                        }
                    } else if (item.getId().equals(offerId)) {
                        item.setInWallet(false);
                        // This guard stops the count going below zero. A count of 0 stays 0 while
                        // inWallet still turns false; a count of 2 becomes 1.
                        if (item.getWalletCount() > 0) {
                            item.setWalletCount(item.getWalletCount() - 1);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Null may be stored. getPendingPushPayload turns null into an empty string, but code that
     * reads the field directly still sees null.
     */
    public static void setPendingPushPayload(String pendingPushPayload) {
        AppState.pendingPushPayload = pendingPushPayload;
    }

    /**
     * The token is held only in memory. It starts null and is lost when the process ends, unlike
     * the profile and balance kept through Hawk.
     */
    public static void setSessionToken(String sessionToken) {
        AppState.sessionToken = sessionToken;
    }

    public static void setCachedOfferList(ArrayList<OfferDetailItem> cachedOfferList) {
        AppState.cachedOfferList = cachedOfferList;
    }

    public static void setStoreSearchKeyword(String storeSearchKeyword) {
        AppState.storeSearchKeyword = storeSearchKeyword;
    }

    /**
     * Overwrites appCode, whose starting value is "MB". appName starts with the same text but is a
     * separate field that this setter leaves alone.
     */
    public static void setAppCode(String appCode) {
        AppState.appCode = appCode;
    }

    public static void setPreviousTab(int previousTab) {
        AppState.previousTab = previousTab;
    }

    public static void setStoreSearchDistrict(String storeSearchDistrict) {
        AppState.storeSearchDistrict = storeSearchDistrict;
    }

    /**
     * Never returns null: a null field yields "" instead. As a result, an empty stored payload
     * looks the same to callers as no payload at all.
     */
    public static String getPendingPushPayload() {
        String payload = pendingPushPayload;
        if (payload != null) {
            return payload;
        }
        return "";
    }

    public static void setStoreSearchBrand(String storeSearchBrand) {
        AppState.storeSearchBrand = storeSearchBrand;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    /**
     * Stores any int as given. The field starts at zero.
     */
    public static void setDranotoTransferLimitRemain(int dranotoTransferLimitRemain) {
        AppState.dranotoTransferLimitRemain = dranotoTransferLimitRemain;
    }

    public static ArrayList<OfferDetailItem> getCachedOfferList() {
        return cachedOfferList;
    }

    public static void setErrorCount(int errorCount) {
        AppState.errorCount = errorCount;
    }

    public static String getStoreSearchKeyword() {
        return storeSearchKeyword;
    }

    /**
     * Keeps the request object by reference, so edits the caller makes to it afterwards show
     * through getForgetPasswordRequest.
     */
    public static void setForgetPasswordRequest(ForgetPasswordRequest forgetPasswordRequest) {
        AppState.forgetPasswordRequest = forgetPasswordRequest;
    }

    /**
     * Reads and parses the config value on every call; nothing is cached. Boolean.parseBoolean
     * gives true only for "true" in any letter case, and false for null, empty or any other text.
     * The result is never written to isSimplifiedVersionEnabled, so that field and this method can
     * disagree.
     */
    public static Boolean getSimplifiedVersionEnable() {
        return Boolean.parseBoolean(Utils.getAppConfigValue("SIMPLIFIED_VERSION_ENABLE"));
    }

    /**
     * newProductList, hotProductList and productList are three separate fields. Each setter
     * replaces only its own list and keeps the caller's reference.
     */
    public static void setNewProductList(ArrayList<MbProduct> newProductList) {
        AppState.newProductList = newProductList;
    }

    public static String getAppCode() {
        return appCode;
    }

    public static void setHotProductList(ArrayList<MbProduct> hotProductList) {
        AppState.hotProductList = hotProductList;
    }

    public static String getStoreSearchDistrict() {
        return storeSearchDistrict;
    }

    public static void setProductList(ArrayList<MbProduct> productList) {
        AppState.productList = productList;
    }

    public static String getStoreSearchBrand() {
        return storeSearchBrand;
    }

    /**
     * The flag lives only in memory and starts false. Nothing here clears it when a page closes;
     * the caller must set it back.
     */
    public static void setPedometerPageOpen(boolean isPedometerPageOpen) {
        AppState.isPedometerPageOpen = isPedometerPageOpen;
    }

    public static int getDranotoTransferLimitRemain() {
        return dranotoTransferLimitRemain;
    }

    /**
     * isCardLinked has no getter here, so readers use the field directly.
     */
    public static void setCardLinked(boolean isCardLinked) {
        AppState.isCardLinked = isCardLinked;
    }

    public static ForgetPasswordRequest getForgetPasswordRequest() {
        return forgetPasswordRequest;
    }

    public static void setPinRequired(boolean isPinRequired) {
        AppState.isPinRequired = isPinRequired;
    }

    public static ArrayList<MbProduct> getNewProductList() {
        return newProductList;
    }

    public static void setGuestMode(boolean isGuestMode) {
        AppState.isGuestMode = isGuestMode;
    }

    public static ArrayList<MbProduct> getHotProductList() {
        return hotProductList;
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        AppState.isLoggedIn = isLoggedIn;
    }

    public static ArrayList<MbProduct> getProductList() {
        return productList;
    }

    public static void setPremiumMember(boolean isPremiumMember) {
        AppState.isPremiumMember = isPremiumMember;
    }

    public static void setMemberVerified(boolean isMemberVerified) {
        AppState.isMemberVerified = isMemberVerified;
    }

    /**
     * Only lastLocation has accessors. currentLocation and backgroundLocation are separate
     * Location fields changed by direct assignment, and no code here copies one into another.
     */
    public static Location getLastLocation() {
        return lastLocation;
    }

    public static String getStoreSearchCategory() {
        return storeSearchCategory;
    }

    public static void setLastLocation(Location lastLocation) {
        AppState.lastLocation = lastLocation;
    }

    public static RegisterRequest getRegisterRequest() {
        return registerRequest;
    }

    /**
     * Writes isSessionActive, which has no getter here and is independent of isLoggedIn and
     * sessionToken.
     */
    public static void setSessionActive(boolean isSessionActive) {
        AppState.isSessionActive = isSessionActive;
    }

    /**
     * Unlike getPendingPushPayload, this returns null when nothing has been set.
     */
    public static String getPendingOfferId() {
        return pendingOfferId;
    }

    public static void setStoreSearchCategory(String storeSearchCategory) {
        AppState.storeSearchCategory = storeSearchCategory;
    }

    /**
     * pageIndex starts at 0, and its setter stores any int.
     */
    public static int getPageIndex() {
        return pageIndex;
    }

    public static void setRegisterRequest(RegisterRequest registerRequest) {
        AppState.registerRequest = registerRequest;
    }

    public static void setPendingOfferId(String pendingOfferId) {
        AppState.pendingOfferId = pendingOfferId;
    }

    /**
     * walletOfferList is a separate field from walletOfferResponse. updateWalletStatus edits only
     * the items of the response.
     */
    public static ArrayList<OfferDetailItem> getWalletOfferList() {
        return walletOfferList;
    }

    /**
     * Writes through Hawk under the same key that isSimplifiedMode reads, so the value lasts
     * across restarts. The boolean is autoboxed, and no field here is updated.
     */
    public static void setSimplifiedMode(boolean value) {
        Hawk.put("SIMPLIFIED_MODE", value);
    }

    /**
     * Returns the live list, or null. There is no setter, so expandedStates and checkedStates are
     * assigned through the fields directly.
     */
    public static ArrayList<Boolean> getExpandedStates() {
        return expandedStates;
    }

    public static void setPageIndex(int pageIndex) {
        AppState.pageIndex = pageIndex;
    }

    public static ArrayList<Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static void setWalletOfferList(ArrayList<OfferDetailItem> walletOfferList) {
        AppState.walletOfferList = walletOfferList;
    }

    public static OfferDetailListResponse getWalletOfferResponse() {
        return walletOfferResponse;
    }

    /**
     * Keeps the caller's list by reference; drateTecList has no getter here.
     */
    public static void setDrateTecList(ArrayList<DrateTecResponse.Data> drateTecList) {
        AppState.drateTecList = drateTecList;
    }

    public static AppModeListResponse getAppModeList() {
        return appModeList;
    }

    /**
     * Replacing this response changes which items later calls to updateWalletStatus edit. Items of
     * the previous response are left as they were.
     */
    public static void setWalletOfferResponse(OfferDetailListResponse walletOfferResponse) {
        AppState.walletOfferResponse = walletOfferResponse;
    }

    /**
     * The fields ending in Key hold only key strings and are not final. Reassigning one changes
     * the key for every later reader. Nothing here copies a key's value into the matching value
     * field.
     */
    public static String showQrWhenStartupKey = "SHOW_QR_WHEN_STARTUP";
    public static String videoPathKey = "VIDEO_PATH";
    public static String appMenuShowCsrKey = "APP_MENU_SHOW_CSR";
    public static String enableTouchIdKey = "ENABLE_TOUCH_ID";
    public static String appCode = "MB";
    public static String appName = "MB";

    /**
     * These start as empty strings rather than null, so a caller can test length without a null
     * check. The same holds for the other String fields initialised to "" further down.
     */
    public static String currentPromoCode = "";
    public static String currentCouponCode = "";

    /**
     * staticConfigChanged and configChanged are separate flags; setting one does not touch the
     * other.
     */
    public static boolean staticConfigChanged = false;

    /**
     * staticBannerEvent, staticBannerEventFallback, bottomBannerEvent and mainBannerEvent are four
     * independent fields of one type. None has an accessor, and nothing here falls back from one
     * to another.
     */
    public static StaticBannerResponseEvent staticBannerEvent;
    public static StaticBannerResponseEvent staticBannerEventFallback;

    public static Location lastLocation = null;
    public static Location currentLocation;
    /**
     * mapManager is null until some other code assigns it.
     */
    public static StorePopularLocationState mapManager = null;
    public static Date lastRefreshDate = null;
    public static Date lastSplashDate = null;
    /**
     * isFragmentLoading is one of the few flags here that starts true rather than false.
     */
    public static boolean isFragmentLoading = true;
    public static int selectedTab = -1;
    public static int previousTab = -1;
    public static String currentScreenName = null;

    /**
     * searchOfferList starts null and has no accessor, unlike the other offer lists.
     */
    public static ArrayList<OfferDetailItem> searchOfferList = null;
    public static boolean showBirthdayZone = false;
    public static String discoverEncryptMbid = "";

    public static boolean isBannerDratetecProgram = false;

    public static AppModeListResponse appModeList;

    public static BrandListResponseFromMainActivityEvent brandListEvent;
    public static Fragment currentFragment;
    public static ForgetPasswordRequest forgetPasswordRequest;

    public static String homeVipBannerKey = "HOME_VIP_BANNER";
    public static boolean isVipBannerShown = false;
    public static String homeMgmBannerKey = "HOME_MGM_BANNER";
    public static String storeSearchDistrict;
    public static String storeSearchCategory;
    public static String storeSearchBrand;
    public static String storeSearchKeyword;
    public static String sessionToken;
    public static boolean isSessionActive;
    public static boolean isProfileLoaded;
    public static boolean isCardLinked;
    public static boolean isWebViewOpen;

    /**
     * The backup and cached content fields are independent of termsOfUse, privacyContent and
     * tandCContent declared below, and of the En and Zt variants. Nothing here copies between
     * them.
     */
    public static TermsOfUseResponse termsOfUseBackup;
    public static PrivacyContentResponse privacyContentBackup;
    public static TandCContentResponse tandCContentBackup;
    public static TandCContentResponse tandCContentCached;

    /**
     * walletCountList is not consulted by updateWalletStatus, which changes counts on the offer
     * items themselves.
     */
    public static ArrayList<WalletCountListResponse.WalletCount> walletCountList;

    /**
     * pedometerWebUrl starts null, while pedometerWebHomeUrl and pedometerWebSettingUrl start as
     * empty strings.
     */
    public static String pedometerWebUrl;
    public static String pedometerWebSettingKey = "PEDOMETER_WEB_SETTING_URL";
    public static String pedometerWebHomeKey = "PEDOMETER_WEB_HOME_URL";
    public static String pedometerIntroImgEnKey = "PARAM_PEDOMETER_INTRO_IMG_EN";
    public static String pedometerIntroImgZtKey = "PARAM_PEDOMETER_INTRO_IMG_ZT";
    public static String pedometerEmailSubjectEnKey = "PEDOMETER_EMAIL_SUBJECT_EN";
    public static String pedometerEmailSubjectZtKey = "PEDOMETER_EMAIL_SUBJECT_ZT";
    public static String pedometerEmailContentEnKey = "PEDOMETER_EMAIL_CONTENT_EN";
    public static String pedometerEmailContentZtKey = "PEDOMETER_EMAIL_CONTENT_ZT";
    /**
     * The pedometer feature flag defaults to true until code sets it otherwise.
     */
    public static boolean isPedometerEnabled = true;

    /**
     * The dranoto key strings sit apart from their value fields further down.
     * dranotoVoucherNumberMax starts null, while the other dranoto value strings start empty.
     */
    public static String dranotoVoucherNumberMaxKey = "DRANOTO_VOUCHER_NUMBER_MAX";
    public static String dranotoQrCountDownTimeKey = "DRANOTO_QR_COUNT_DOWN_TIME";
    public static String dranotoQrQueryPeriodTimeKey = "DRANOTO_QR_QUERY_PERIOD_TIME";
    public static String dranotoDefaultTransferLimitMaxKey = "DRANOTO_DEFAULT_TRANSFER_LIMIT_MAX";
    public static String dranotoDaysLeftCounterKey = "DRANOTO_DAYS_LEFT_COUNTER";

    public static boolean isMemberVerified;

    public static TermsOfUseResponse termsOfUse;
    public static PrivacyContentResponse privacyContent;
    public static TandCContentResponse tandCContent;

    /**
     * Both fields are written by the filtering setters above, or directly. Neither has a getter.
     */
    public static QuickLinkAtMyAccountResponse quickLinkMyAccount;
    public static QuickLinkAtWhatsHotResponse quickLinkWhatsHot;

    public static TagListResponse tagList;

    /**
     * This is the response that updateWalletStatus searches and edits in place.
     */
    public static OfferDetailListResponse walletOfferResponse;
    public static OfferDetailListResponse offerDetailResponse;
    public static OfferDetailListResponse offerDetailPageResponse;

    public static ArrayList<OfferDetailItem> offerDetailList;
    public static ArrayList<OfferDetailItem> cachedOfferList;
    public static ArrayList<OfferDetailItem> walletOfferList;

    public static ArrayList<MbProduct> productList;
    public static ArrayList<MbProduct> hotProductList;
    public static ArrayList<MbProduct> newProductList;

    public static ArrayList<RecommendListItem> recommendList;
    /**
     * bannerList has no accessor and is assigned and read through the field.
     */
    public static ArrayList<Banner> bannerList;
    public static ArrayList<Boolean> checkedStates;
    public static ArrayList<Boolean> expandedStates;

    /**
     * currentCardNumber starts empty; currentCardType, declared later, starts null.
     */
    public static String currentCardNumber = "";

    public static VipInfoResponse vipInfo;
    public static CardDataObject cardData;
    public static OneCardFeatureConfigResponse oneCardFeatureConfig;
    /**
     * popularBrandResponse and the three StoreBrandResponse fields ending in E, F and G are
     * independent slots of one type. Each setter writes only its own slot.
     */
    public static StoreBrandResponse popularBrandResponse;
    public static StoreBrandResponse storeBrandResponseE;
    public static StoreBrandResponse storeBrandResponseF;
    public static StoreBrandResponse storeBrandResponseG;

    public static StoreBrandCKCResponseEvent storeBrandCkcEvent;
    public static StoreListResponseEvent storeListEvent;

    /**
     * The two push-open events are held here with no accessors; this class never reads them.
     */
    public static PushOpenOfferRedemptionListEvent pushOpenOfferRedemptionListEvent;
    public static PushOpenWhatsHotEvent pushOpenWhatsHotEvent;

    public static boolean isPedometerPageOpen = false;

    public static boolean isPinRequired = false;

    public static RemoveWalletFromListEvent removeWalletEvent;

    public static DiscoverBannerResponseEvent discoverBannerEvent;

    /**
     * qrBitmap and memberQrBitmap are separate Bitmap fields. Each keeps its bitmap reachable
     * until the field is replaced or set to null.
     */
    public static Bitmap qrBitmap;
    public static String dranotoVoucherNumberMax;
    /**
     * Starts at 0 and is changed only by direct assignment.
     */
    public static int slipBannerRepromptDuration = 0;

    public static boolean isRetrying = false;
    public static boolean isDisplayingError = false;

    public static MGMConfigResponseEvent mgmConfigEvent;
    /**
     * The allow-list shared by both quick-link setters. It holds 21 keys with no repeats. Matching
     * uses String.equals, so it is exact and case-sensitive: a key sent in lower case is dropped.
     * The order of this array does not affect the output order.
     */
    public static String[] quickLinkKeys = new String[]{
            "SHARE_POINTS",
            "CONVERT_POINTS",
            "LINK_CARDS",
            "SHARE_AND_DO_GOOD",
            "DRATETEC",
            "STORE_LOCATOR",
            "REFER_FRIENDS",
            "REQUEST_POINTS",
            "FOLLOW_US",
            "SETTINGS",
            "CONTACT_US",
            "TRANSACTION_HISTORY",
            "ABOUT_US",
            "PRODUCT_RESERVE",
            "FOOD_ORDER",
            "ABOUT_CKC",
            "SCAN_N_GO",
            "WATSONS_WINE",
            "CKC_EVENT",
            "PEDOMETER",
            "DRANOTO"
    };

    /**
     * registerRequest is held by reference, like forgetPasswordRequest.
     */
    public static RegisterRequest registerRequest;

    /**
     * Starts null; the getter hides this by returning an empty string.
     */
    public static String pendingPushPayload;
    public static String pedometerWebHomeUrl = "";
    public static String pedometerWebSettingUrl = "";
    public static String dranotoQrCountDownTime = "";
    public static String pendingOfferId;
    public static String dranotoQrQueryPeriodTime = "";
    public static String dranotoTransferLimitMax = "";
    public static String dranotoDaysLeftCounter = "";
    public static String pedometerIntroImgEn = "";
    public static String pedometerIntroImgZt = "";
    public static String pedometerEmailContentEn = "";
    public static String pedometerEmailContentZt = "";
    public static String pedometerEmailSubjectEn = "";
    public static String pedometerEmailSubjectZt = "";

    public static String responseThreadId = "";
    public static String voucherActivationCode;
    /**
     * isLoginRequired starts true, while isTutorialSeen and isUserVerified start false.
     */
    public static boolean isLoginRequired = true;
    public static boolean isTutorialSeen = false;
    public static boolean isUserVerified = false;
    public static boolean isGuestMode = false;
    /**
     * isLoggedIn and isPremiumMember have no initializer, so both start false.
     */
    public static boolean isLoggedIn;
    public static boolean isPremiumMember;
    public static boolean isCharityChanged = false;

    public static boolean isFirstOpen;
    public static String linkCardYoutubeUrlEnKey = "LINK_CARD_YOUTUBE_URL_EN";
    public static String linkCardYoutubeUrlZtKey = "LINK_CARD_YOUTUBE_URL_ZT";

    /**
     * languageCode starts as "en" and changes only by direct assignment.
     */
    public static String languageCode = "en";
    public static String pendingScanResult = "";

    /**
     * isSimplified is one of several separate simplified-mode values here. The others are
     * simplifiedModeFlag, isSimplifiedVersionEnabled, the Hawk key read by isSimplifiedMode and
     * the config value parsed by getSimplifiedVersionEnable. None of them updates another.
     */
    public static boolean isSimplified = false;

    //MoneyBackBalance
    public static void setMoneyBackBalance(MoneyBackBalance balance) {
        // Persists through Hawk rather than a field, so the value outlives the process. As with
        // every Hawk call here, Hawk must already be initialised.
        Hawk.put("MONEYBACK_BALANCE", balance);
    }

    public static MoneyBackBalance getMoneyBackBalance() {
        MoneyBackBalance balance;
        // Gives null when nothing is stored. The cast throws ClassCastException if the key holds
        // another type; getEntireUserProfileList, unlike this, recovers from that case.
        balance = (MoneyBackBalance) Hawk.get("MONEYBACK_BALANCE");

        return balance;
    }
    //MoneyBackBalance

    //UserProfile
    public static void setUserProfile(UserProfile profile) {
        // Stored through Hawk, separate from the flags isProfileLoaded and isProfileUpdated, which
        // this setter leaves alone.
        Hawk.put("USER_PROFILE", profile);
    }

    public static UserProfile getUserProfile() {
        UserProfile profile;
        // Like the balance getter, this returns null when nothing is stored and throws if the
        // stored type differs.
        profile = (UserProfile) Hawk.get("USER_PROFILE");

        return profile;
    }
    //UserProfile

    // A stored value of another type is dropped and treated as missing
    public static MyAccountExtraObject getEntireUserProfileList() {
        MyAccountExtraObject profile;
        try {
            profile = (MyAccountExtraObject) Hawk.get("ENTIRE_USER_PROFILE_LIST_OBJECT");
        } catch (ClassCastException e) {
            // Deleting the bad entry means the next call finds nothing and returns null without
            // throwing again.
            Hawk.delete("ENTIRE_USER_PROFILE_LIST_OBJECT");
            profile = null;
        }

        return profile;
    }

    /**
     * isDeepLinkHandled starts false and is reset only by direct assignment.
     */
    public static boolean isDeepLinkHandled = false;

    public static long asiaMilesSelectedPoints = 0;
    /**
     * These sync and load flags all start false and are independent of one another.
     */
    public static boolean isOfferSynced = false;
    public static boolean isWalletSynced = false;
    public static String pendingDratetecProductId;
    public static boolean isHomeRefreshed = false;
    public static boolean isHomeLoaded = false;
    public static boolean isStoreLoaded = false;
    public static boolean isCouponsLoaded = false;

    public static int pageIndex = 0;

    /**
     * filterTagList starts null, while filterEntries below starts as an empty list. They are
     * separate fields.
     */
    public static ArrayList<String> filterTagList;


    public static String pendingProductReserveUrl = "";
    /**
     * slipBannerShownDate starts null, as do lastRefreshDate and lastSplashDate.
     */
    public static Date slipBannerShownDate = null;

    /**
     * Splash is enabled by default.
     */
    public static boolean isSplashEnabled = true;

    public static boolean isGeneralDialogShowing = false;
    public static boolean isRefreshingToken = false;
    public static boolean isBannerClicked = false;
    public static boolean isOpenedFromPush = false;


    public static boolean isNewVersionAvailable = false;

    public static String shareWebsiteUrlKey = "SHARE_WEBSITE_URL";
    public static String shareWebsiteUrlEnKey = "SHARE_WEBSITE_URL_EN";
    public static String shareWebsiteUrlZtKey = "SHARE_WEBSITE_URL_ZT";

    public static boolean isMapVisible;
    public static boolean isCardsVisible;

    /**
     * dranotoCurrent starts null, and voucherIndex starts at 0.
     */
    public static MB_dranoTo_list_response.Dranoto dranotoCurrent;
    public static int voucherIndex;


    public static ArrayList<DrateTecResponse.Data> drateTecList;
    /**
     * dranotoTransferLimitRemain and errorCount start at zero. Their setters store any int as
     * given, including negative values.
     */
    public static int dranotoTransferLimitRemain = 0;

    /**
     * Only the File reference is kept. This class neither creates nor deletes the file.
     */
    public static File profilePicTempFile;

    public static boolean isChatOpen = false;
    public static boolean isSplashAdShown = false;
    public static String splashAdsIndexKey = "splashAdsIndex";

    /**
     * isNetworkAvailable starts false until some code sets it.
     */
    public static boolean isNetworkAvailable = false;

    public static boolean isFilterEnabled = true;
    public static boolean isTimerRunning = false;
    public static boolean isVip = false;

    public static boolean isAppInBackground = false;

    /**
     * isTouchIdAvailable starts true.
     */
    public static boolean isTouchIdAvailable = true;

    public static boolean isPushTokenRegistered = false;
    public static boolean isPointConversionMenuLoading = false;

    public static String friendGetFriendEventKey = "FRIEND_GET_FRIEND_EVENT";

    /**
     * Explicitly null, matching the default for an object field.
     */
    public static PointDonationListResponseEvent pointDonationListEvent = null;

    public static String pendingTicketBannerId = "";

    public static boolean isLoginForCardUrl = false;
    public static int errorCount = 0;

    public static String pendingSessionId = "";

    /**
     * The five state codes run from 0 to 4. Because they are not final, they are not compile-time
     * constants and cannot be used as case labels in a switch.
     */
    public static int stateIdle = 0;
    public static int stateLoading = 1;
    public static int stateSuccess = 2;
    public static int stateError = 3;
    public static int stateEmpty = 4;
    public static boolean isViewMoreClicked = false;
    public static String offerSearchKeyword = "";
    public static boolean isProductReservePending = false;

    public static String ocrTutorialKey = "OCR_TUT";
    public static boolean openLockoutFaq = false;

    public static boolean isAvatarUploaded = false;
    public static Bitmap memberQrBitmap = null;

    /**
     * recommendedOfferCache starts as an empty list, so it is never null unless reassigned. It is
     * independent of recommendList, which starts null.
     */
    public static ArrayList<OfferDetailItem> recommendedOfferCache = new ArrayList<>();

    public static List<StoreSearchAdapter.FilterItem> filterEntries = new ArrayList<>();
    public static boolean isWelveNiaRequested = false;

    public static boolean isMerchantView = false;

    /**
     * isWalletSyncing, isWalletSyncingFlag and isWalletSynced are three separate flags. Setting
     * one does not touch the others.
     */
    public static boolean isWalletSyncing = false;

    public static boolean isWalletSyncingFlag = false;

    public static boolean isSimplifiedVersionEnabled = false;

    public static boolean isSearchPending = false;
    public static String linkedOctopusCardNumber;

    public static String appCodeSearch;


    public static boolean isStoreLocatorFromPromo = false;
    public static boolean isRatingSubmitted = false;
    public static boolean isPaused = false;

    /**
     * The pending strings start null; none has an accessor here.
     */
    public static String pendingMessage;
    public static String pendingTitle;
    public static String pendingBrandCode;
    public static String pendingStoreId;
    public static String pendingTransactionId;
    public static String pendingCampaignId;
    public static String pendingEventId;
    public static String pendingLinkType;

    public static long lastUpdateTime;
    public static int savedPosition;
    /**
     * selectedIndex is explicitly 0, the same as savedPosition's default.
     */
    public static int selectedIndex = 0;

    /**
     * This run of flags all default to false and is changed only by direct assignment.
     */
    public static boolean isRefreshNeeded;
    public static boolean isDialogShowing;
    public static boolean isPopupShown;
    public static boolean isLoading;
    public static boolean isUpdating;
    public static boolean isEditing;
    public static boolean isReloadRequired;
    public static boolean isWalletUpdated;
    public static boolean isProfileUpdated;
    public static boolean isCardUpdated;
    public static boolean isLanguageChanged;
    public static boolean isNotificationEnabled;
    public static boolean isLocationRequested;
    public static boolean isPointsUpdated;
    public static boolean isBalanceUpdated;
    public static boolean isTransactionUpdated;
    public static boolean isQrShown;
    public static boolean isBarcodeShown;
    public static boolean isDranotoUpdated;
    public static boolean isDratetecUpdated;
    public static boolean isRegistering;
    public static boolean isResettingPassword;
    public static boolean isFromLogin;
    public static boolean isFromRegister;
    public static boolean isFromSettings;

    /**
     * autoLoginInProgress has no initializer, so it starts false.
     */
    public static boolean autoLoginInProgress;
    public static Location backgroundLocation;
    public static boolean bannerClicked;
    public static String bannerRotationDuration;
    public static String bannerScrollSeconds;
    public static String bannerSetting1;
    public static String bannerSetting2;
    public static String bannerSetting3;
    public static String bannerSetting4;
    /**
     * The four banner setting keys are separate from the bannerSetting value fields above, which
     * start null.
     */
    public static String bannerSettingKey1 = "BANNER_SETTING_1";
    public static String bannerSettingKey2 = "BANNER_SETTING_2";
    public static String bannerSettingKey3 = "BANNER_SETTING_3";
    public static String bannerSettingKey4 = "BANNER_SETTING_4";
    public static StaticBannerResponseEvent bottomBannerEvent;
    public static boolean bottomBarLayoutUpdated;
    public static boolean brandListFromWhatsHot;
    public static boolean campaignLoginPending;
    public static boolean closeActivityOnBack;
    public static boolean configChanged;
    public static String currentAppVersion;
    public static String currentCardType;
    public static String deepLinkDratetecId;
    public static String deepLinkProductId;
    public static String defaultConfigKey = "DEFAULT_CONFIG";
    public static boolean digitalOfferVisible;
    public static boolean drateTecFromPromotion;
    public static boolean drateTecHasCode;
    public static boolean drateTecHasRefId;
    public static String drateTecRefId;
    public static String dratetecActionId;
    public static boolean earnAndRedeemAllDataSet;
    public static String encryptMbid;
    public static String encryptUrl;
    public static boolean extraIconVisible;
    public static String facebookPixelIdLive;
    public static String facebookPixelIdUat;
    public static boolean forceLogout;
    public static boolean forceRefresh;
    public static boolean goToMyMoneyBack;
    public static boolean goToOffer;
    public static boolean hideBottomBar;
    public static boolean homeBannerLoaded;
    /**
     * inboxCountEnabled starts true, while unreadInboxCount starts at 0.
     */
    public static boolean inboxCountEnabled = true;
    public static String invitationConfigKey = "INVITATION_CONFIG";
    public static boolean isAnalyticsEnabled;
    public static boolean isAppLocked;
    public static boolean isVoucherActivationPending;
    public static boolean isExternalAppLaunched;
    public static boolean isFromWhatsHot;
    public static boolean isGoldMode;
    public static boolean isJustLoggedIn;
    public static boolean isMainActivityVisible;
    public static boolean isMgmEligible;
    public static boolean isNotificationShown;
    public static boolean isOcrTutorialShown;
    public static boolean isOrange;
    public static boolean isPaymentLinked;
    public static boolean isClubSubscribed;
    public static boolean isShareRequestInProgress;
    public static boolean isPollingActive;
    public static boolean isPollingEnabled;
    public static boolean isRatingPrompted;
    public static boolean isAddVoucherPending;
    public static boolean isRegistrationComplete;
    public static boolean isUsingFingerprint;
    public static boolean isWhatsHotTab;
    public static String keyDigitalOfferVisible = "DIGITAL_OFFER_VISIBLE";
    public static String keyExtraIconVisible = "EXTRA_ICON_VISIBLE";
    public static String keyFacebookPixelIdLive = "FACEBOOK_PIXEL_ID_LIVE";
    public static String keyFacebookPixelIdUat = "FACEBOOK_PIXEL_ID_UAT";
    public static ArrayList<String> keyList;
    /**
     * Live and UAT keys come in pairs with matching value fields below. Nothing in this class
     * chooses between live and UAT values.
     */
    public static String keyLiveMbWebCnUrl = "LIVE_MB_WEB_CN_URL";
    public static String keyLiveMbWebEngUrl = "LIVE_MB_WEB_ENG_URL";
    public static String keyLiveMbWebHkUrl = "LIVE_MB_WEB_HK_URL";
    public static String keyOfferListSocialContent = "OFFER_LIST_SOCIAL_CONTENT";
    public static String keyOfferListVisible = "OFFER_LIST_VISIBLE";
    public static String keyReferralFacebookPixelIdLive = "REFERRAL_FACEBOOK_PIXEL_ID_LIVE";
    public static String keyReferralFacebookPixelIdUat = "REFERRAL_FACEBOOK_PIXEL_ID_UAT";
    public static String keyReferralGaIdLive = "REFERRAL_GA_ID_LIVE";
    public static String keyReferralGaIdUat = "REFERRAL_GA_ID_UAT";
    public static String keyReferralLink = "REFERRAL_LINK";
    public static String keyStreetValueVisible = "STREET_VALUE_VISIBLE";
    public static String keyUatMbWebCnUrl = "UAT_MB_WEB_CN_URL";
    public static String keyUatMbWebEngUrl = "UAT_MB_WEB_ENG_URL";
    public static String keyUatMbWebHkUrl = "UAT_MB_WEB_HK_URL";
    public static String keyWhatsHotRotationDuration = "WHATS_HOT_ROTATION_DURATION";
    public static String selectedDranotoId;
    public static Date lastFetchTime;
    public static String selectedTagId;
    public static String liveMbWebCnUrl;
    public static String liveMbWebEngUrl;
    public static String liveMbWebHkUrl;
    public static StaticBannerResponseEvent mainBannerEvent;
    public static String miscConfigKey = "MISC_CONFIG";
    public static String miscConfigValue;
    public static boolean modeChanging;
    public static String modeChangingKey = "MODE_CHANGING";
    public static boolean noNetworkPending;
    public static String offerListSocialContent;
    public static String offerListVisible;
    public static String offerSetting1;
    public static String offerSetting2;
    public static String offerSetting3;
    public static String offerSetting4;
    public static String offerSetting5;
    public static String offerSetting6;
    public static String offerSetting7;
    public static String offerSetting8;
    /**
     * The eight offer setting keys pair with offerSetting1 to offerSetting8, which start null.
     * Nothing here copies between a key and its value.
     */
    public static String offerSettingKey1 = "OFFER_SETTING_1";
    public static String offerSettingKey2 = "OFFER_SETTING_2";
    public static String offerSettingKey3 = "OFFER_SETTING_3";
    public static String offerSettingKey4 = "OFFER_SETTING_4";
    public static String offerSettingKey5 = "OFFER_SETTING_5";
    public static String offerSettingKey6 = "OFFER_SETTING_6";
    public static String offerSettingKey7 = "OFFER_SETTING_7";
    public static String offerSettingKey8 = "OFFER_SETTING_8";
    public static boolean offlineMode;
    public static String offlineModeKey = "OFFLINE_MODE";
    public static boolean openDranoToFromPush;
    public static boolean openDratetecFromPush;
    public static boolean openDratetecProgram;
    public static boolean openDratetecTransfer;
    public static boolean openFirstBannerDirectly;
    public static boolean pedometerCampaignRequested;
    public static boolean pedometerForceUpdate;
    public static String ratingImageJson;
    public static boolean pendingDeepLink;
    // The id of the slip banner last shown on the account page.
    public static String slipBannerId;
    public static boolean pendingDratetecLogin;
    public static Object pendingEvent;
    public static Fragment pendingFragment;
    public static boolean pendingPointDonation;
    public static String discoverEncryptUrl;
    public static String bannerDratetecId;
    public static String linkedVisaCardNumber;
    public static String pointsTransferType;
    public static PrivacyContentResponse privacyContentEn;
    public static PrivacyContentResponse privacyContentZt;
    public static boolean profileChecked;
    /**
     * profileLoadedKey is only a key string. The isProfileLoaded and profileChecked flags are
     * separate booleans.
     */
    public static String profileLoadedKey = "PROFILE_LOADED";
    public static String referralFacebookPixelIdLive;
    public static String referralFacebookPixelIdUat;
    public static String referralGaIdLive;
    public static String referralGaIdUat;
    public static boolean reloadProfileConstants;
    public static boolean requestSimplifiedLogin;
    public static Date savedAdvTime;
    public static ArrayList<String> sectionTitles;
    public static String selectedCategoryId;
    public static boolean shortcutActionPending;
    public static boolean shouldLoadMemberData;
    public static boolean showICoin;
    public static boolean simplifiedModeFlag;
    public static boolean skipLifecycleTracking;
    public static boolean skipNoNetworkDialog;
    public static boolean skipNoNetworkDialogOnce;
    public static boolean skipProfileCheck;
    public static boolean splashBannerReady;
    public static boolean splashShown;
    public static boolean streetValueVisible;
    public static TandCContentResponse tandcContentEn;
    public static TandCContentResponse tandcContentZt;
    public static boolean isSlipBannerClosed;
    public static String uatMbWebCnUrl;
    public static String uatMbWebEngUrl;
    public static String uatMbWebHkUrl;
    public static int unreadInboxCount;
    public static boolean useTabBackNavigation;
    public static boolean vipZoneEnabled;
    public static String visaCardLastDigits;
    public static boolean vopCardInputPopupEnabled;
    public static String vopOtpPopupMessageEn;
    public static String vopOtpPopupMessageZt;
    public static String whatsHotRotationDuration;

    /**
     * Unlike the fields above, the fields from here down are private, so other classes can reach
     * them only through the accessors below.
     */
    public static boolean isRefreshRequired;
    private static int pageBackgroundColor;
    private static int postLoginTab;
    private static boolean keepBottomBar;
    private static String storeSearchRegion;
    private static String storeListBrand;
    private static ArrayList<MbProduct> foodProductList;
    private static ArrayList<MbProduct> reserveProductList;
    private static ArrayList<MbProduct> regularProducts;
    private static ArrayList<MbProduct> featuredProducts;
    private static ArrayList<MbProduct> specialProducts;
    private static ArrayList<OfferDetailItem> pendingWalletList;

    /**
     * Writes the public isRefreshRequired field, which has no getter, so readers use the field
     * directly.
     */
    public static void setRefreshRequired(boolean refreshRequired) {
        isRefreshRequired = refreshRequired;
    }

    // Set with a background colour by the category screens and read back as one.
    public static int getPageBackgroundColor() {
        // Returns 0 until set. As an Android colour int, 0 is fully transparent.
        return pageBackgroundColor;
    }

    public static void setPageBackgroundColor(int pageBackgroundColor) {
        AppState.pageBackgroundColor = pageBackgroundColor;
    }

    /**
     * postLoginTab defaults to 0, unlike selectedTab and previousTab, which start at -1.
     */
    public static int getPostLoginTab() {
        return postLoginTab;
    }

    public static void setPostLoginTab(int postLoginTab) {
        AppState.postLoginTab = postLoginTab;
    }

    public static boolean isKeepBottomBar() {
        return keepBottomBar;
    }

    /**
     * storeSearchRegion is separate from the public storeSearchDistrict; each has its own setter.
     */
    public static String getStoreSearchRegion() {
        return storeSearchRegion;
    }

    public static void setStoreSearchRegion(String storeSearchRegion) {
        AppState.storeSearchRegion = storeSearchRegion;
    }

    /**
     * storeListBrand is separate from storeSearchBrand. Setting one does not change the other.
     */
    public static String getStoreListBrand() {
        return storeListBrand;
    }

    public static void setStoreListBrand(String storeListBrand) {
        AppState.storeListBrand = storeListBrand;
    }

    /**
     * Returns the private list by reference, or null before its setter runs.
     */
    public static ArrayList<MbProduct> getFoodProductList() {
        return foodProductList;
    }

    public static void setFoodProductList(ArrayList<MbProduct> foodProductList) {
        AppState.foodProductList = foodProductList;
    }

    public static ArrayList<MbProduct> getReserveProductList() {
        return reserveProductList;
    }

    public static void setReserveProductList(ArrayList<MbProduct> reserveProductList) {
        AppState.reserveProductList = reserveProductList;
    }

    public static ArrayList<MbProduct> getRegularProducts() {
        return regularProducts;
    }

    /**
     * Stores into regularProducts, which is read back through getRegularProducts.
     */
    public static void setMallProducts(ArrayList<MbProduct> products) {
        regularProducts = products;
    }

    public static ArrayList<MbProduct> getFeaturedProducts() {
        return featuredProducts;
    }

    /**
     * Stores into featuredProducts, which is read back through getFeaturedProducts.
     */
    public static void setPhoneProducts(ArrayList<MbProduct> products) {
        featuredProducts = products;
    }

    public static ArrayList<MbProduct> getSpecialProducts() {
        return specialProducts;
    }

    /**
     * Stores into specialProducts, which is read back through getSpecialProducts.
     */
    public static void setCountryProducts(ArrayList<MbProduct> products) {
        specialProducts = products;
    }

    /**
     * pendingWalletList is separate from walletOfferList and walletOfferResponse.
     */
    public static ArrayList<OfferDetailItem> getPendingWalletList() {
        return pendingWalletList;
    }

    public static void setPendingWalletList(ArrayList<OfferDetailItem> pendingWalletList) {
        AppState.pendingWalletList = pendingWalletList;
    }

    /**
     * Looks up the app's own package on every call, using the application instance as the Context;
     * flag 0 asks for no extra package data. NameNotFoundException yields an empty string instead
     * of an exception.
     */
    public static String getVersionName() {
        try {
            Context context = MyApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
