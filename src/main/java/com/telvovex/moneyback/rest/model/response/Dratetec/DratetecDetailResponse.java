/*
 * Holds the response to a detail request: status fields come from BaseStatus and the payload is
 * one DataBean. DataBean carries user stamp counts, brand, image, date, transfer and store fields,
 * with brand contact data nested in BrandVOBean. Most accessors return fields unchanged, but a few
 * fill in missing values: getBrandColor gives "" for null or empty, getIssueEndDateRemain gives -1
 * for null, and isICoin gives false for null. getScenario converts the stored scenario code,
 * together with the isExpired flag, into the state string it returns, so the result depends on
 * both fields when it is read. StatusBean is a separate holder that no field in this file uses.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import android.text.TextUtils;

import com.telvovex.moneyback.model.IcoinVO;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;

/**
 * The payload sits in the single data field, which is null until setData assigns it, so callers
 * must null-check getData before reading any DataBean accessor.
 */
public class DratetecDetailResponse extends BaseStatus {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields are private. availableStampOfUser, availableStamp2OfUser, imageSimplifiedVersion,
     * type and allowRedeem have getters but no setters, so code using this class can read them but
     * cannot change them through its methods. Unset int, long and boolean fields read as 0 or
     * false.
     */
    public static class DataBean {
        private int availableStamp2OfUser;
        private int availableStampOfUser;
        private String brand;
        private String brandColor;
        private BrandVOBean brandVO;
        private String description;
        private String displayEndDate;
        private String displayStartDate;
        private String displayText;
        private long expiryDate;
        private String expiryDateStr;
        private String iconImage;
        private String iconImage2;
        private String iconImageList;
        private int id;
        private String image;
        /**
         * Typed as Object, so it can hold any value; callers must check and cast what getHeader
         * returns.
         */
        private Object header;
        private String imageSimplifiedVersion;
        private boolean isExpired;
        private long issueEndDate;
        /**
         * Boxed Integer so an unset value (null) can be told apart from 0; getIssueEndDateRemain
         * turns null into -1.
         */
        private Integer issueEndDateRemain;
        private String issueEndDateStr;
        /**
         * Boxed Boolean, so it can be null when never set; isICoin() reports null as false.
         */
        private Boolean isICoin;
        private String redemptEndDate;
        private int redemptEndDateRemain;
        private String redemptEndDateStr;
        private String scenario;
        private int sequence;
        private int stampsOfUser;
        private String tnc;
        private int transferAmount1;
        private int transferAmount2;
        private int transferAmount3;
        private int transferAmount4;
        private int transferMax;
        private int transferMin;
        private String type;
        private String watsbagCollectionEndDate;
        private int watsbagDratetecNum1;
        private int watsbagDratetecNum2;
        private String watsbagJourneyEndDate;
        private int watsbagJourneyEndDateNum;
        private String title;
        private IcoinVO icoinVO;

        private StoreListResponse.Data watsbagStore;

        public IcoinVO getIcoinVO() {
            return icoinVO;
        }

        public void setIcoinVO(IcoinVO icoinVO) {
            this.icoinVO = icoinVO;
        }

        /**
         * Raw scenario codes that getScenario compares against. A string switch uses equals, so
         * matching is case-sensitive: "started" in lower case matches no case and is returned
         * unchanged.
         */
        private static final String ENDED = "ENDED";
        private static final String STARTED = "STARTED";
        private static final String REDEEMED = "REDEEMED";
        private static final String COLLECTED = "COLLECTED";
        private static final String OUT_OF_STOCK = "OUT_OF_STOCK";
        private static final String NOT_START = "NOT_START";

        public int getAvailableStamp2OfUser() {
            return availableStamp2OfUser;
        }

        public int getAvailableStampOfUser() {
            return availableStampOfUser;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so this never returns null. It can still
         * return "", which a caller parsing it as a color must handle.
         */
        public String getBrandColor() {
            return TextUtils.isEmpty(brandColor) ? "" : brandColor;
        }

        public void setBrandColor(String brandColor) {
            this.brandColor = brandColor;
        }

        public BrandVOBean getBrandVO() {
            return brandVO;
        }

        public void setBrandVO(BrandVOBean brandVO) {
            this.brandVO = brandVO;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDisplayEndDate() {
            return displayEndDate;
        }

        public void setDisplayEndDate(String displayEndDate) {
            this.displayEndDate = displayEndDate;
        }

        public String getDisplayStartDate() {
            return displayStartDate;
        }

        public void setDisplayStartDate(String displayStartDate) {
            this.displayStartDate = displayStartDate;
        }

        public String getDisplayText() {
            return displayText;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public Object getHeader() {
            return header;
        }

        public void setHeader(Object header) {
            this.header = header;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getExpiryDateStr() {
            return expiryDateStr;
        }

        public void setExpiryDateStr(String expiryDateStr) {
            this.expiryDateStr = expiryDateStr;
        }

        public String getIconImage() {
            return iconImage;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public String getIconImage2() {
            return iconImage2;
        }

        public void setIconImage2(String iconImage2) {
            this.iconImage2 = iconImage2;
        }

        public String getIconImageList() {
            return iconImageList;
        }

        public void setIconImageList(String iconImageList) {
            this.iconImageList = iconImageList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageSimplifiedVersion() {
            return imageSimplifiedVersion;
        }

        /**
         * getScenario also reads this flag, so changing it changes what getScenario returns for
         * NOT_START, STARTED and ENDED.
         */
        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public long getIssueEndDate() {
            return issueEndDate;
        }

        public void setIssueEndDate(long issueEndDate) {
            this.issueEndDate = issueEndDate;
        }

        /**
         * Gives -1 when the field is null. For example, an unset value returns -1, while a stored
         * 0 returns 0. The setter takes a primitive int, so once set the field cannot go back to
         * null through it.
         */
        public int getIssueEndDateRemain() {
            return issueEndDateRemain == null ? -1 : issueEndDateRemain;
        }

        public void setIssueEndDateRemain(int issueEndDateRemain) {
            this.issueEndDateRemain = issueEndDateRemain;
        }

        public String getIssueEndDateStr() {
            return issueEndDateStr;
        }

        public void setIssueEndDateStr(String issueEndDateStr) {
            this.issueEndDateStr = issueEndDateStr;
        }

        /**
         * The declared return type is Boolean, but null is mapped to false, so unboxing the result
         * cannot throw. setICoin takes a primitive, so it always stores true or false, never null.
         */
        public Boolean isICoin() {
            return isICoin == null ? false : isICoin;
        }

        public void setICoin(boolean ICoin) {
            isICoin = ICoin;
        }

        // Maps the server-side scenario to the state shown in the app
        public String getScenario() {
            // A null scenario returns "" instead of null, so callers can compare the result
            // without a null check.
            if (scenario == null) return "";

            // For the three time-based codes the expired flag takes priority. For example, "ENDED"
            // with isExpired false returns "REDEMPTION_EXPIRED", and with isExpired true it
            // returns "PROGRAM_EXPIRED". "NOT_START" and "STARTED" return themselves when the flag
            // is false.
            switch (scenario) {
                case NOT_START:
                    return isExpired ? "PROGRAM_EXPIRED" : "NOT_START";

                case STARTED:
                    return isExpired ? "PROGRAM_EXPIRED" : "STARTED";

                case ENDED:
                    return isExpired ? "PROGRAM_EXPIRED" : "REDEMPTION_EXPIRED";

                // REDEEMED, COLLECTED and OUT_OF_STOCK ignore isExpired. "REDEEMED" with isExpired
                // true still returns "REDEEMED_WAITING".
                case REDEEMED:
                    return "REDEEMED_WAITING";

                case COLLECTED:
                    return "REDEEMED_RECEIVED";

                case OUT_OF_STOCK:
                    return "SOLDOUT";

                // Any other code is passed through as stored. That includes strings that equal one
                // of the mapped outputs, such as "SOLDOUT", so running an output through
                // setScenario and getScenario again returns the same string.
                default:
                    return scenario;
            }
        }

        /**
         * Stores the raw code; the conversion in getScenario happens on every read, so it follows
         * the isExpired value current at that time.
         */
        public void setScenario(String scenario) {
            this.scenario = scenario;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getStampsOfUser() {
            return stampsOfUser;
        }

        public void setStampsOfUser(int stampsOfUser) {
            this.stampsOfUser = stampsOfUser;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTnc() {
            return tnc;
        }

        public void setTnc(String tnc) {
            this.tnc = tnc;
        }

        /**
         * transferAmount1 through transferAmount4, transferMin and transferMax are stored and
         * returned as given. This class does not relate them to each other, for example by
         * checking that min is at most max or that the amounts lie within that range, so any
         * caller that needs this must check it itself.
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

        public String getType() {
            return type;
        }

        public String getWatsbagCollectionEndDate() {
            return watsbagCollectionEndDate;
        }

        public void setWatsbagCollectionEndDate(String watsbagCollectionEndDate) {
            this.watsbagCollectionEndDate = watsbagCollectionEndDate;
        }

        public int getWatsbagDratetecNum1() {
            return watsbagDratetecNum1;
        }

        public void setWatsbagDratetecNum1(int watsbagDratetecNum1) {
            this.watsbagDratetecNum1 = watsbagDratetecNum1;
        }

        public int getWatsbagDratetecNum2() {
            return watsbagDratetecNum2;
        }

        public void setWatsbagDratetecNum2(int watsbagDratetecNum2) {
            this.watsbagDratetecNum2 = watsbagDratetecNum2;
        }

        public String getWatsbagJourneyEndDate() {
            return watsbagJourneyEndDate;
        }

        public void setWatsbagJourneyEndDate(String watsbagJourneyEndDate) {
            this.watsbagJourneyEndDate = watsbagJourneyEndDate;
        }

        public int getWatsbagJourneyEndDateNum() {
            return watsbagJourneyEndDateNum;
        }

        public void setWatsbagJourneyEndDateNum(int watsbagJourneyEndDateNum) {
            this.watsbagJourneyEndDateNum = watsbagJourneyEndDateNum;
        }

        /**
         * Reuses the Data type nested in StoreListResponse, so changes to that type also change
         * what this field holds.
         */
        public StoreListResponse.Data getWatsbagStore() {
            return watsbagStore;
        }

        public void setWatsbagStore(StoreListResponse.Data watsbagStore) {
            this.watsbagStore = watsbagStore;
        }

        /**
         * Returns false unless the field is given a value by some means other than this class's
         * methods, since no setter exists. The field is declared after this getter, which Java
         * allows for fields.
         */
        public boolean isAllowRedeem() {
            return allowRedeem;
        }

        private boolean allowRedeem;

        /**
         * Brand details nested in DataBean.brandVO. appPrefix, bannerImage, brandImage, fax,
         * isCkcBrand, logoImage, offerTag and unreadCount are typed Object, so their getters
         * return values callers must check and cast.
         */
        public static class BrandVOBean {
            private String appLinkAndroid;
            private String appLinkIos;
            private Object appPrefix;
            private Object bannerImage;
            private Object brandImage;
            /**
             * Returned as stored, null included, unlike DataBean.getBrandColor, which replaces
             * null or empty with "".
             */
            private String colorCode;
            private String description;
            private String email;
            private Object fax;
            private int id;
            private Object isCkcBrand;
            private Object logoImage;
            private String name;
            private Object offerTag;
            private String phone1;
            private String phone2;
            private String phonePrefix1;
            private String phonePrefix2;
            private int sequence;
            private String storeListBrand;
            private Object unreadCount;
            /**
             * A primitive int, so an unset count reads as 0 and cannot be told apart from a real
             * 0.
             */
            private int walletCount;
            private String websiteLink;

            public String getAppLinkAndroid() {
                return appLinkAndroid;
            }

            public void setAppLinkAndroid(String appLinkAndroid) {
                this.appLinkAndroid = appLinkAndroid;
            }

            public String getAppLinkIos() {
                return appLinkIos;
            }

            public void setAppLinkIos(String appLinkIos) {
                this.appLinkIos = appLinkIos;
            }

            public Object getAppPrefix() {
                return appPrefix;
            }

            public void setAppPrefix(Object appPrefix) {
                this.appPrefix = appPrefix;
            }

            public Object getBannerImage() {
                return bannerImage;
            }

            public void setBannerImage(Object bannerImage) {
                this.bannerImage = bannerImage;
            }

            public Object getBrandImage() {
                return brandImage;
            }

            public void setBrandImage(Object brandImage) {
                this.brandImage = brandImage;
            }

            public String getColorCode() {
                return colorCode;
            }

            public void setColorCode(String colorCode) {
                this.colorCode = colorCode;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Object getFax() {
                return fax;
            }

            public void setFax(Object fax) {
                this.fax = fax;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIsCkcBrand() {
                return isCkcBrand;
            }

            public void setIsCkcBrand(Object isCkcBrand) {
                this.isCkcBrand = isCkcBrand;
            }

            public Object getLogoImage() {
                return logoImage;
            }

            public void setLogoImage(Object logoImage) {
                this.logoImage = logoImage;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getOfferTag() {
                return offerTag;
            }

            public void setOfferTag(Object offerTag) {
                this.offerTag = offerTag;
            }

            public String getPhone1() {
                return phone1;
            }

            public void setPhone1(String phone1) {
                this.phone1 = phone1;
            }

            public String getPhone2() {
                return phone2;
            }

            public void setPhone2(String phone2) {
                this.phone2 = phone2;
            }

            public String getPhonePrefix1() {
                return phonePrefix1;
            }

            public void setPhonePrefix1(String phonePrefix1) {
                this.phonePrefix1 = phonePrefix1;
            }

            public String getPhonePrefix2() {
                return phonePrefix2;
            }

            public void setPhonePrefix2(String phonePrefix2) {
                this.phonePrefix2 = phonePrefix2;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getStoreListBrand() {
                return storeListBrand;
            }

            public void setStoreListBrand(String storeListBrand) {
                this.storeListBrand = storeListBrand;
            }

            public Object getUnreadCount() {
                return unreadCount;
            }

            public void setUnreadCount(Object unreadCount) {
                this.unreadCount = unreadCount;
            }

            public int getWalletCount() {
                return walletCount;
            }

            public void setWalletCount(int walletCount) {
                this.walletCount = walletCount;
            }

            public String getWebsiteLink() {
                return websiteLink;
            }

            public void setWebsiteLink(String websiteLink) {
                this.websiteLink = websiteLink;
            }
        }

        /**
         * Declared after the nested BrandVOBean but still an instance field of DataBean, so each
         * DataBean has its own htmlPath.
         */
        private String htmlPath;

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }
    }

    /**
     * Holds code, message, systime, sysMessage and messageTitle. No field in this file has this
     * type. message and messageTitle are typed Object, so callers must cast them.
     */
    public static class StatusBean {
        private int code;
        private Object message;
        /**
         * A long; left unset it reads as 0.
         */
        private long systime;
        private String sysMessage;
        private Object messageTitle;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public long getSystime() {
            return systime;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }

        public String getSysMessage() {
            return sysMessage;
        }

        public void setSysMessage(String sysMessage) {
            this.sysMessage = sysMessage;
        }

        public Object getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(Object messageTitle) {
            this.messageTitle = messageTitle;
        }
    }
}
