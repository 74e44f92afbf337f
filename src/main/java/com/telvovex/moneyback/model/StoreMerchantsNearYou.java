/*
 * Holds one merchant record as a flat set of public fields, each paired with a getter and setter
 * that only read or assign it with no checks or defaults. Because the fields are public, code can
 * bypass the accessors, and both routes see the same state. String fields start as null and the
 * int and boolean fields start as 0 and false until set, so readers must handle unset values. The
 * offer tag is held as a reference to a nested type of BrandListItem.
 */
package com.telvovex.moneyback.model;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * unset.
 */
public class StoreMerchantsNearYou {

    public String name;
    public String appPrefix;
    public String logoImage;
    public String bannerImage;
    public String colorCode;
    public String websiteLink;
    public String email;
    /**
     * The two prefix-and-number pairs are kept as separate strings; nothing here joins them or
     * checks that a prefix has a matching number.
     */
    public String phonePrefix1;
    public String phone1;
    public String phonePrefix2;
    public String phone2;
    public String fax;
    /**
     * Stored independently of name, so setting one never updates the other.
     */
    public String nameEN;
    /**
     * A plain int with no ordering logic here; any sorting by it happens in the caller, and an
     * unset value reads as 0.
     */
    public int sequence;
    public String description;
    /**
     * The three counts are independent ints with no range check, so negative values are accepted
     * as given.
     */
    public int walletCount;
    public int walletCountByHistory;
    public int unreadCount;
    /**
     * A numeric id, unlike the String ids in StoreVO and TagList, so code matching records across
     * these types must convert one side.
     */
    public int id;
    public String storeListBrand;
    /**
     * Held by reference; the getter returns the same object, so changes made through it show up
     * here.
     */
    public BrandListItem.OfferTagBean offerTag;
    public boolean isCkcBrand;
    public String appLinkIos;
    public String appLinkAndroid;
    public String merchantImage;
    public String brandImage;
    public String horizontalLogoImage;
    public String htmlPath;
    public boolean isTemp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppPrefix() {
        return appPrefix;
    }

    public void setAppPrefix(String appPrefix) {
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

    public String getPhonePrefix2() {
        return phonePrefix2;
    }

    public void setPhonePrefix2(String phonePrefix2) {
        this.phonePrefix2 = phonePrefix2;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreListBrand() {
        return storeListBrand;
    }

    public void setStoreListBrand(String storeListBrand) {
        this.storeListBrand = storeListBrand;
    }

    public BrandListItem.OfferTagBean getOfferTag() {
        return offerTag;
    }

    public void setOfferTag(BrandListItem.OfferTagBean offerTag) {
        this.offerTag = offerTag;
    }

    /**
     * The accessors drop the is prefix, so under JavaBeans naming the property is ckcBrand while
     * the field is isCkcBrand; tools that bind by field name and tools that bind by property name
     * see different names.
     */
    public boolean isCkcBrand() {
        return isCkcBrand;
    }

    public void setCkcBrand(boolean ckcBrand) {
        isCkcBrand = ckcBrand;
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

    public String getMerchantImage() {
        return merchantImage;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getHorizontalLogoImage() {
        return horizontalLogoImage;
    }

    public void setHorizontalLogoImage(String horizontalLogoImage) {
        this.horizontalLogoImage = horizontalLogoImage;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public boolean isTemp() {
        return isTemp;
    }

    /**
     * Same naming split as setCkcBrand: the property is temp while the field is isTemp.
     */
    public void setTemp(boolean temp) {
        isTemp = temp;
    }
}
