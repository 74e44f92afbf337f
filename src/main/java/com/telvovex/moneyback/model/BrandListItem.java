/*
 * Describes one brand: names in two forms, contact numbers with their prefixes, web and app links,
 * several image references, a store flag, a wallet count and other flags. Fields are public and
 * read through getters. Only the CKC flag, the temp flag, the offer tag and the unread count have
 * setters, so those four are the ones callers change through methods after the object is filled.
 * The nested OfferTagBean carries an optional tag for the brand; its image and list fields are
 * typed Object, so this class gives their contents no shape.
 */
package com.telvovex.moneyback.model;

public class BrandListItem {
    public String location;
    public String horizontalLogoImage;
    public String nameEN;
    public String createDate;
    public String storeListBrand;
    public String phone2;
    public String websiteLink;
    public String fax;
    public boolean haveStore;
    public String brandImage;
    public String bannerImage;
    public String merchantImage;
    public boolean isCkcBrand;
    public String phone1;
    public String appLinkIos;
    public String name;
    public String logoImage;
    public boolean isWatsbagDrateTecBrand;
    public int sequence;
    public String htmlPath;
    /**
     * Numeric here, while Banner.brandId and EarnAndRedeemGridViewItem.brandId are Strings, so
     * matching a brand across these classes needs a conversion on one side.
     */
    public int id;
    public String description;

    public String email;
    public String phonePrefix2;
    public String phonePrefix1;
    public String appLinkAndroid;
    public String colorCode;
    /**
     * Has no initializer, so it stays null until setOfferTag runs or the field is written
     * directly; callers must check for null before reading the tag's title or id.
     */
    public OfferTagBean offerTag;

    public boolean isTemp;
    public int walletCount;
    public String appPrefix;

    /**
     * Held as a String, like EarnAndRedeemGridViewItem.unreadCount, and replaced through
     * setUnreadCount; it is never parsed here, so empty or non-numeric text passes through
     * unchanged, while walletCount is an int.
     */
    public String unreadCount;

    public String getAppLinkAndroid() {
        return appLinkAndroid;
    }

    public String getAppLinkIos() {
        return appLinkIos;
    }

    public String getAppPrefix() {
        return appPrefix;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getHorizontalLogoImage() {
        return horizontalLogoImage;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public String getName() {
        return name;
    }

    public String getNameEN() {
        return nameEN;
    }

    public OfferTagBean getOfferTag() {
        return offerTag;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhonePrefix1() {
        return phonePrefix1;
    }

    public String getPhonePrefix2() {
        return phonePrefix2;
    }

    public int getSequence() {
        return sequence;
    }

    public String getStoreListBrand() {
        return storeListBrand;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public int getWalletCount() {
        return walletCount;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public boolean isCkcBrand() {
        return isCkcBrand;
    }

    public boolean isHaveStore() {
        return haveStore;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public boolean isWatsbagDrateTecBrand() {
        return isWatsbagDrateTecBrand;
    }

    /**
     * Writes the isCkcBrand field, which isCkcBrand() reads back; the parameter name differs from
     * the field, so no this qualifier is needed.
     */
    public void setCkcBrand(boolean ckcBrand) {
        isCkcBrand = ckcBrand;
    }

    public void setOfferTag(OfferTagBean offerTag) {
        this.offerTag = offerTag;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Static nested, so it can be created without a BrandListItem instance. Every field is private
     * behind a getter and setter pair. bannerImage, offerList, image and brandList are typed
     * Object, so callers must cast to whatever type was stored.
     */
    public static class OfferTagBean {
        private Object bannerImage;
        private String title;
        private Object offerList;
        private int id;
        private Object image;
        private Object brandList;
        private String updatedAt;

        public Object getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(Object bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getOfferList() {
            return offerList;
        }

        public void setOfferList(Object offerList) {
            this.offerList = offerList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public Object getBrandList() {
            return brandList;
        }

        public void setBrandList(Object brandList) {
            this.brandList = brandList;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
