/*
 * Models a list response: the outer object carries a list of DataBean entries in data, and each
 * entry can carry its own list of BrandVOList brand records plus a StoreListResponse.Data store
 * reference. Fields are public and also have getters and setters that only read or assign that
 * same field. Direct access and accessor calls therefore see the same value, and no value is
 * derived, checked or copied. Unset fields keep Java defaults: null for strings, lists and object
 * references, 0 for numbers and false for booleans. DataBean is static and can be built on its
 * own, while BrandVOList is an inner class whose instances need an outer response object.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WatsbagDratetecListResponse extends BaseStatus {

    /**
     * Null until setData runs or this public field is assigned directly; both paths write this one
     * field. An empty list and null are different states for any caller that checks it.
     */
    public ArrayList<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this response.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list object, so later edits the caller makes to that list show up here
     * too.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry is built with new WatsbagDratetecListResponse.DataBean()
     * without any outer object, and it keeps no link back to the response whose data list holds
     * it.
     */
    public static class DataBean {

        public int id;
        public String title;
        public String iconImage;
        public String brand;
        public String brandVO;
        public String brandColor;
        public String header;
        public String description;
        public String image;
        public String displayStartDate;
        public String displayEndDate;
        /**
         * issueEndDate, issueEndDateStr and issueEndDateRemain are stored independently. Setting
         * the long does not update either string, so code that changes one must set the others
         * itself to keep them in agreement. Unset, the long is 0, which cannot be told apart from
         * an explicit 0.
         */
        public long issueEndDate;
        public String issueEndDateStr;
        public String issueEndDateRemain;
        public String scenario;
        public String icoinVO;
        /**
         * The three stamp counts are separate ints with no link between them. For example,
         * stampsOfUser 5, availableStampOfUser 9 and pendingStampOfUser -1 would all be stored as
         * given, so any relation among them is for callers to enforce.
         */
        public int stampsOfUser;
        public int availableStampOfUser;
        public int pendingStampOfUser;
        public String type;
        public String displayText;
        /**
         * Field name and accessor names differ: the getter is isICoin() and the setter setICoin.
         * JavaBeans naming turns these into the property ICoin, since a name whose first two
         * letters are capitals keeps its case. Tools that map by field see isICoin instead, so
         * renaming either side can change which name is read or written.
         */
        public boolean isICoin;
        public String tnc;
        /**
         * Same split as isICoin: isExpired() with setExpired gives the bean property expired,
         * while the field is isExpired. A field-based mapping and an accessor-based one therefore
         * use different names for one value.
         */
        public boolean isExpired;
        public String url;
        public int sequence;
        /**
         * Holds whatever object setWatsbagStore receives, by reference, so changes made to that
         * object elsewhere are visible through this entry.
         */
        public StoreListResponse.Data watsbagStore;
        /**
         * Elements are BrandVOList inner-class instances. DataBean holds no outer reference, so
         * code filling this list has to supply a WatsbagDratetecListResponse of its own to
         * construct them.
         */
        public ArrayList<BrandVOList> brandVOList;
        /**
         * Independent of the htmlPath held by each BrandVOList element; setting one leaves the
         * others unchanged.
         */
        public String htmlPath;
        /**
         * watsbagJourneyEndDateNum is an int kept apart from the watsbagJourneyEndDate string.
         * Nothing converts between them, so each must be set on its own.
         */
        public int watsbagJourneyEndDateNum;
        public String watsbagJourneyStartDate;
        public String watsbagJourneyEndDate;
        public String watsbagCollectionEndDate;

        /**
         * expiryDate and expiryDateStr follow the issue end date pattern: a long and a string
         * stored separately, with no conversion between them.
         */
        public long expiryDate;
        public String expiryDateStr;

        /**
         * A second stamp counter, separate from stampsOfUser; setting one does not touch the
         * other.
         */
        public int stamps2OfUser;
        /**
         * transferMin and transferMax are plain ints with no ordering check, so a pair such as min
         * 50 and max 10 is stored exactly as given. Any range test belongs to the code reading
         * them.
         */
        public int transferMax;
        public int transferMin;

        public String iconImage2;

        /**
         * These accessors come before the fields they use. Java resolves member fields regardless
         * of declaration order, so moving the declarations changes nothing.
         */
        public int getTransferAmount1() {
            return transferAmount1;
        }

        public void setTransferAmount1(int transferAmount1) {
            this.transferAmount1 = transferAmount1;
        }

        public int getTransferAmount2() {
            return transferAmount2;
        }

        public void setTransferAmount2(int transferAmount2) {
            this.transferAmount2 = transferAmount2;
        }

        public int getTransferAmount3() {
            return transferAmount3;
        }

        public void setTransferAmount3(int transferAmount3) {
            this.transferAmount3 = transferAmount3;
        }

        public int getTransferAmount4() {
            return transferAmount4;
        }

        public void setTransferAmount4(int transferAmount4) {
            this.transferAmount4 = transferAmount4;
        }

        /**
         * Four separate fields rather than an array, so supporting another amount means another
         * field plus its getter and setter. Each defaults to 0 when unset.
         */
        public int transferAmount1;
        public int transferAmount2;
        public int transferAmount3;
        public int transferAmount4;

        /**
         * aswAccountId2 and aswAccountID differ in case as well as suffix. The getters give the
         * bean properties aswAccountId2 and aswAccountID, since getAswAccountID decapitalizes to
         * aswAccountID, so mappings must match that exact case.
         */
        public String getAswAccountId2() {
            return aswAccountId2;
        }

        public void setAswAccountId2(String aswAccountId2) {
            this.aswAccountId2 = aswAccountId2;
        }

        public String aswAccountId2;
        public String aswAccountID;
        /**
         * Two independent ints, each 0 when unset; neither setter touches the other.
         */
        public int watsbagDratetecNum1;
        public int watsbagDratetecNum2;

        public int getStampsOfUser() {
            return stampsOfUser;
        }

        public void setStampsOfUser(int stampsOfUser) {
            this.stampsOfUser = stampsOfUser;
        }

        public String getIssueEndDateStr() {
            return issueEndDateStr;
        }

        public void setIssueEndDateStr(String issueEndDateStr) {
            this.issueEndDateStr = issueEndDateStr;
        }

        public String getTnc() {
            return tnc;
        }

        public void setTnc(String tnc) {
            this.tnc = tnc;
        }

        public int getPendingStampOfUser() {
            return pendingStampOfUser;
        }

        public void setPendingStampOfUser(int pendingStampOfUser) {
            this.pendingStampOfUser = pendingStampOfUser;
        }

        public int getStamps2OfUser() {
            return stamps2OfUser;
        }

        public void setStamps2OfUser(int stamps2OfUser) {
            this.stamps2OfUser = stamps2OfUser;
        }

        public StoreListResponse.Data getWatsbagStore() {
            return watsbagStore;
        }

        public void setWatsbagStore(StoreListResponse.Data watsbagStore) {
            this.watsbagStore = watsbagStore;
        }

        /**
         * id is an int, so an entry without one reads 0; each BrandVOList has its own separate id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconImage() {
            return iconImage;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBrandVO() {
            return brandVO;
        }

        public void setBrandVO(String brandVO) {
            this.brandVO = brandVO;
        }

        public String getBrandColor() {
            return brandColor;
        }

        public void setBrandColor(String brandColor) {
            this.brandColor = brandColor;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDisplayStartDate() {
            return displayStartDate;
        }

        public void setDisplayStartDate(String displayStartDate) {
            this.displayStartDate = displayStartDate;
        }

        public String getDisplayEndDate() {
            return displayEndDate;
        }

        public void setDisplayEndDate(String displayEndDate) {
            this.displayEndDate = displayEndDate;
        }

        public long getIssueEndDate() {
            return issueEndDate;
        }

        public void setIssueEndDate(long issueEndDate) {
            this.issueEndDate = issueEndDate;
        }

        public String getIssueEndDateRemain() {
            return issueEndDateRemain;
        }

        public void setIssueEndDateRemain(String issueEndDateRemain) {
            this.issueEndDateRemain = issueEndDateRemain;
        }

        public String getScenario() {
            return scenario;
        }

        public void setScenario(String scenario) {
            this.scenario = scenario;
        }

        public String getIcoinVO() {
            return icoinVO;
        }

        public void setIcoinVO(String icoinVO) {
            this.icoinVO = icoinVO;
        }

        public int getAvailableStampOfUser() {
            return availableStampOfUser;
        }

        public void setAvailableStampOfUser(int availableStampOfUser) {
            this.availableStampOfUser = availableStampOfUser;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public boolean isICoin() {
            return isICoin;
        }

        /**
         * The parameter is named ICoin rather than isICoin, so the bare assignment reaches the
         * field without this and nothing is shadowed.
         */
        public void setICoin(boolean ICoin) {
            isICoin = ICoin;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public ArrayList<BrandVOList> getBrandVOList() {
            return brandVOList;
        }

        public void setBrandVOList(ArrayList<BrandVOList> brandVOList) {
            this.brandVOList = brandVOList;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public boolean isExpired() {
            return isExpired;
        }

        /**
         * Same as setICoin: the parameter expired does not shadow the field isExpired, so the
         * assignment needs no this.
         */
        public void setExpired(boolean expired) {
            isExpired = expired;
        }

        public String getIconImage2() {
            return iconImage2;
        }

        public void setIconImage2(String iconImage2) {
            this.iconImage2 = iconImage2;
        }

        public String getExpiryDateStr() {
            return expiryDateStr;
        }

        public void setExpiryDateStr(String expiryDateStr) {
            this.expiryDateStr = expiryDateStr;
        }

        public String getAswAccountID() {
            return aswAccountID;
        }

        public void setAswAccountID(String aswAccountID) {
            this.aswAccountID = aswAccountID;
        }

        public int getTransferMax() {
            return transferMax;
        }

        public void setTransferMax(int transferMax) {
            this.transferMax = transferMax;
        }

        public int getTransferMin() {
            return transferMin;
        }

        public void setTransferMin(int transferMin) {
            this.transferMin = transferMin;
        }

        public int getWatsbagDratetecNum2() {
            return watsbagDratetecNum2;
        }

        public void setWatsbagDratetecNum2(int watsbagDratetecNum2) {
            this.watsbagDratetecNum2 = watsbagDratetecNum2;
        }

        public int getWatsbagDratetecNum1() {
            return watsbagDratetecNum1;
        }

        public void setWatsbagDratetecNum1(int watsbagDratetecNum1) {
            this.watsbagDratetecNum1 = watsbagDratetecNum1;
        }

        public String getWatsbagJourneyEndDate() {
            return watsbagJourneyEndDate;
        }

        public void setWatsbagJourneyEndDate(String watsbagJourneyEndDate) {
            this.watsbagJourneyEndDate = watsbagJourneyEndDate;
        }

        public String getWatsbagJourneyStartDate() {
            return watsbagJourneyStartDate;
        }

        public void setWatsbagJourneyStartDate(String watsbagJourneyStartDate) {
            this.watsbagJourneyStartDate = watsbagJourneyStartDate;
        }

        /**
         * The getter and setter for watsbagJourneyEndDateNum are split by the collection end date
         * accessors; their order has no effect on behaviour.
         */
        public int getWatsbagJourneyEndDateNum() {
            return watsbagJourneyEndDateNum;
        }

        public String getWatsbagCollectionEndDate() {
            return watsbagCollectionEndDate;
        }

        public void setWatsbagCollectionEndDate(String watsbagCollectionEndDate) {
            this.watsbagCollectionEndDate = watsbagCollectionEndDate;
        }

        public void setWatsbagJourneyEndDateNum(int watsbagJourneyEndDateNum) {
            this.watsbagJourneyEndDateNum = watsbagJourneyEndDateNum;
        }
    }

    /**
     * Brand details for an entry. This class is not static, so every instance holds a reference to
     * an enclosing WatsbagDratetecListResponse and can only be created through one, as in outer.new
     * BrandVOList(). Making it static changes how it is constructed.
     */
    public class BrandVOList {
        /**
         * isHaveStore with setHaveStore yields the bean property haveStore, matching the field
         * name, unlike the is-prefixed fields in DataBean.
         */
        public boolean haveStore;

        public String appPrefix;
        public String phonePrefix1;
        public String fax;

        public String horizontalLogoImage;
        public String logoImage;
        /**
         * name and nameEN are separate strings; setting one does not fill in the other.
         */
        public String nameEN;
        public String email;
        public String htmlPath;
        public String merchantImage;
        public String phone1;
        public String brandImage;
        public String name;
        public String websiteLink;
        public String colorCode;
        public String phone2;
        public int id;

        /**
         * Held as a String, not a boolean, so a flag test needs a string comparison that allows
         * for null when unset. Its getter getIsCkcBrand gives the property name isCkcBrand.
         */
        public String isCkcBrand;
        public String appLinkIos;
        public String appLinkAndroid;
        public String offerTag;
        public String description;

        public String phonePrefix2;
        public String storeListBrand;
        public String bannerImage;

        /**
         * 0 when unset, the same as an explicit 0, so a sequence value alone cannot tell whether
         * it was ever set.
         */
        public int sequence;

        /**
         * unreadCount is text while walletCount and walletCountByHistory are ints. The first is
         * null when unset and needs parsing before arithmetic; the others default to 0.
         */
        public String unreadCount;
        public int walletCount;
        public int walletCountByHistory;

        public boolean isHaveStore() {
            return haveStore;
        }

        public void setHaveStore(boolean haveStore) {
            this.haveStore = haveStore;
        }

        public String getIsCkcBrand() {
            return isCkcBrand;
        }

        public void setIsCkcBrand(String isCkcBrand) {
            this.isCkcBrand = isCkcBrand;
        }

        public String getAppPrefix() {
            return appPrefix;
        }

        public void setAppPrefix(String appPrefix) {
            this.appPrefix = appPrefix;
        }

        public String getPhonePrefix1() {
            return phonePrefix1;
        }

        public void setPhonePrefix1(String phonePrefix1) {
            this.phonePrefix1 = phonePrefix1;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getHorizontalLogoImage() {
            return horizontalLogoImage;
        }

        public void setHorizontalLogoImage(String horizontalLogoImage) {
            this.horizontalLogoImage = horizontalLogoImage;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getNameEN() {
            return nameEN;
        }

        public void setNameEN(String nameEN) {
            this.nameEN = nameEN;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public String getMerchantImage() {
            return merchantImage;
        }

        public void setMerchantImage(String merchantImage) {
            this.merchantImage = merchantImage;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getBrandImage() {
            return brandImage;
        }

        public void setBrandImage(String brandImage) {
            this.brandImage = brandImage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWebsiteLink() {
            return websiteLink;
        }

        public void setWebsiteLink(String websiteLink) {
            this.websiteLink = websiteLink;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAppLinkIos() {
            return appLinkIos;
        }

        public void setAppLinkIos(String appLinkIos) {
            this.appLinkIos = appLinkIos;
        }

        public String getAppLinkAndroid() {
            return appLinkAndroid;
        }

        public void setAppLinkAndroid(String appLinkAndroid) {
            this.appLinkAndroid = appLinkAndroid;
        }

        public String getOfferTag() {
            return offerTag;
        }

        public void setOfferTag(String offerTag) {
            this.offerTag = offerTag;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhonePrefix2() {
            return phonePrefix2;
        }

        public void setPhonePrefix2(String phonePrefix2) {
            this.phonePrefix2 = phonePrefix2;
        }

        public String getStoreListBrand() {
            return storeListBrand;
        }

        public void setStoreListBrand(String storeListBrand) {
            this.storeListBrand = storeListBrand;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(String unreadCount) {
            this.unreadCount = unreadCount;
        }

        public int getWalletCount() {
            return walletCount;
        }

        public void setWalletCount(int walletCount) {
            this.walletCount = walletCount;
        }

        public int getWalletCountByHistory() {
            return walletCountByHistory;
        }

        public void setWalletCountByHistory(int walletCountByHistory) {
            this.walletCountByHistory = walletCountByHistory;
        }
    }
}
