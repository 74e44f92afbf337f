/*
 * Wraps a list of DataBean records, each describing a merchant, and each DataBean may carry one
 * nested OfferTagBean. Unlike StoreMerchantsNearYou, the fields are private, so all access goes
 * through the getters and setters, which only read or assign with no checks. Several fields are
 * typed Object, so they accept any value and callers must test and cast before use. The nested
 * classes are static, so a DataBean or OfferTagBean can be created without a Test1 instance.
 */
package com.telvovex.moneyback.model;

import java.util.List;

public class Test1 {

    /**
     * Null until setData is called, so readers must check before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Uses the implicit no-argument constructor, so every field starts as null, 0 or false until
     * its setter is called.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Typed Object rather than String, so getAppPrefix may return any type; a caller expecting
         * text has to check with instanceof before casting.
         */
        private Object appPrefix;
        private String logoImage;
        private String bannerImage;
        private String colorCode;
        private String websiteLink;
        private String email;
        private String phonePrefix1;
        private String phone1;
        /**
         * The second phone pair and fax are Object while the first pair is String, so code that
         * formats both pairs the same way must convert these first.
         */
        private Object phonePrefix2;
        private Object phone2;
        private Object fax;
        /**
         * The ints below default to 0 when never set, which a reader cannot tell apart from an
         * explicit 0.
         */
        private int sequence;
        private String description;
        private int walletCount;
        private int walletCountByHistory;
        private int unreadCount;
        /**
         * The accessors here are isIsCkcBrand and setIsCkcBrand, so under JavaBeans naming the
         * property is isCkcBrand, not ckcBrand as in StoreMerchantsNearYou; code moving values
         * between the two types must map the names.
         */
        private boolean isCkcBrand;
        private String storeListBrand;
        /**
         * This is DataBean's own nested OfferTagBean, a different type from the one
         * StoreMerchantsNearYou holds, so a value cannot be assigned across without conversion.
         */
        private OfferTagBean offerTag;
        private String brandImage;
        private String appLinkIos;
        private String appLinkAndroid;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAppPrefix() {
            return appPrefix;
        }

        public void setAppPrefix(Object appPrefix) {
            this.appPrefix = appPrefix;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getWebsiteLink() {
            return websiteLink;
        }

        public void setWebsiteLink(String websiteLink) {
            this.websiteLink = websiteLink;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhonePrefix1() {
            return phonePrefix1;
        }

        public void setPhonePrefix1(String phonePrefix1) {
            this.phonePrefix1 = phonePrefix1;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public Object getPhonePrefix2() {
            return phonePrefix2;
        }

        public void setPhonePrefix2(Object phonePrefix2) {
            this.phonePrefix2 = phonePrefix2;
        }

        public Object getPhone2() {
            return phone2;
        }

        public void setPhone2(Object phone2) {
            this.phone2 = phone2;
        }

        public Object getFax() {
            return fax;
        }

        public void setFax(Object fax) {
            this.fax = fax;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }

        public boolean isIsCkcBrand() {
            return isCkcBrand;
        }

        public void setIsCkcBrand(boolean isCkcBrand) {
            this.isCkcBrand = isCkcBrand;
        }

        public String getStoreListBrand() {
            return storeListBrand;
        }

        public void setStoreListBrand(String storeListBrand) {
            this.storeListBrand = storeListBrand;
        }

        public OfferTagBean getOfferTag() {
            return offerTag;
        }

        public void setOfferTag(OfferTagBean offerTag) {
            this.offerTag = offerTag;
        }

        public String getBrandImage() {
            return brandImage;
        }

        public void setBrandImage(String brandImage) {
            this.brandImage = brandImage;
        }

        /**
         * Holds one offer tag; image, bannerImage, offerList and brandList are all Object, so
         * their shape is not fixed here and callers must cast them.
         */
        public static class OfferTagBean {

            /**
             * A primitive int, so an id that was never set reads as 0.
             */
            private int id;
            private String title;
            private String updatedAt;
            private Object image;
            private Object bannerImage;
            /**
             * Typed Object, so a list stored here comes back as Object and needs a cast, with an
             * unchecked element type, before iterating.
             */
            private Object offerList;
            private Object brandList;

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

            public String getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public Object getImage() {
                return image;
            }

            public void setImage(Object image) {
                this.image = image;
            }

            public Object getBannerImage() {
                return bannerImage;
            }

            public void setBannerImage(Object bannerImage) {
                this.bannerImage = bannerImage;
            }

            public Object getOfferList() {
                return offerList;
            }

            public void setOfferList(Object offerList) {
                this.offerList = offerList;
            }

            /**
             * Returns whatever was stored, unchanged, or null if setBrandList was never called.
             */
            public Object getBrandList() {
                return brandList;
            }

            public void setBrandList(Object brandList) {
                this.brandList = brandList;
            }
        }
    }
}
