/*
 * Holds one offer's details as a mutable data object. It has dozens of public fields, and most
 * come with plain getters or setters that read or write them directly, with no checks or derived
 * values. Five inner classes model the nested parts: the user's rating, redemption tiers, offer
 * type, category and product name. They are non-static, so each instance must be created through
 * an enclosing OfferDetailItem, as outer.new OfferType(). Some fields have no setter and change
 * only when the public field is assigned, and toString prints a fixed subset of the fields.
 */
package com.telvovex.moneyback.model;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

/**
 * Every field is public and each setter is a bare assignment, so writing a field directly and
 * calling its setter have the same effect; no value is checked, trimmed or derived.
 */
public class OfferDetailItem extends BaseStatus {
    public String id;
    /**
     * Timestamps and dates in this class are held as raw Strings; nothing here parses or compares
     * them.
     */
    public String createdAt;
    public String updatedAt;
    public String title;
    public String bigImage;
    public String smallImage;
    public String description;
    public String termAndCondition;
    public String rule;
    public String startDate;
    public String endDate;
    public String validUtilDate;
    public String useLimit;
    public String htmlPath;
    /**
     * Stays null until set; getBrand hands back this same list, so a caller that adds to it
     * changes this offer.
     */
    public ArrayList<BrandListItem> brand;
    public OfferType offerType;
    public OfferCategory offerCategory;
    public OfferProductName offerProductName;
    public String offerRating;
    public UserRating userRating;
    public boolean canWallet;
    public boolean isInWallet;// this offer is in wallet or not
    public boolean canShare;// can share or not
    public boolean isExpired;// offer is expired or not

    public String offerKey;
    public boolean redemptionType;
    public boolean isVipOffer;
    public String descriptionPreview;
    public boolean hasQr;
    /**
     * Primitive counters such as walletCount and redeemCount read 0 when never set, not null.
     */
    public int walletCount;
    public ArrayList<TagList> offerTag;
    public String lastReadAt;
    public String luckyDrawBannerImage;
    public String luckyDrawBannerLanding;
    public boolean isEnrollPeriod;
    public String enrollStartDate;
    public String enrollEndDate;
    /**
     * Boxed Double, so it is null until set; unboxing a null value into a double throws
     * NullPointerException.
     */
    public Double watsBagEarnThreshold;
    public boolean isWatsbagOcr;
    public String watsbagOcrStatus;
    public boolean isB2B;
    public int watsbagDrateTecId;
    /**
     * Explicit 0.0 default on a primitive, so an offer whose quota was never set reads 0.0 rather
     * than null.
     */
    public double quotaRemain = 0.0;
    public String label;
    public boolean isTop;
    public String offerDisplayType;
    public boolean showOfferDisplayType;
    public String  qrType;
    public boolean isRecommended;
    public String redemptConfirmPopup;
    public String redemptConfirmPopupImage;
    public String redemptSuccess;
    public String redemptSuccessImage;
    /**
     * Boxed like the threshold above, so it may be null; isMbPointRedeem is a separate flag that
     * nothing in this class keeps in step with it.
     */
    public Double mbPointRedeem;
    public boolean isMbPointRedeem;
    public boolean isRedeemed;
    public boolean isTemp;
    public String threehkQrStartDate;
    public boolean threehkQrShow;
    public String threehkKnowMore;

    public int redeemCount;
    /**
     * Same type as ThreeHKRedemptionTier.id; compare such values with equals, since == on Long
     * objects compares references outside the small cached range.
     */
    public Long currentRedemptionTierId;
    public ArrayList<ThreeHKRedemptionTier> redemptionTierList;
    public boolean isDefaultQrMsg;
    public boolean isWatsbagDrateTecBrand;
    public String qrDescription;
    public String qrDisplayFormat;

    /**
     * Non-static inner class, so each instance holds a hidden reference to an OfferDetailItem and
     * is created as outer.new UserRating().
     */
    public class UserRating{
        public String offerId;
        public boolean isRated;
        public boolean isRead;

        /**
         * isRated is the only field here with a setter; offerId, isRead and updatedAt are written
         * through their public fields.
         */
        public void setRated(boolean rated) {
            isRated = rated;
        }

        public boolean getIsRated(){
            return isRated;
        }
        public boolean getIsRead(){
            return isRead;
        }
        public String getOfferId() {
            return offerId;
        }

        /**
         * Returns the updatedAt declared below in UserRating, which shadows the offer's own field;
         * the offer's value is reached as OfferDetailItem.this.updatedAt.
         */
        public String getUpdatedAt() {
            return updatedAt;
        }

        public String updatedAt;

    }


    /**
     * Read-only through getters; nothing here checks that minNumber is at most maxNumber or that
     * tier numbers differ between entries.
     */
    public class ThreeHKRedemptionTier {
        public Long id;
        public int minNumber;
        public int maxNumber;
        public int tier;
        public String image;
        public String title;
        public String description;

        public Long getId() {
            return id;
        }

        public int getMinNumber() {
            return minNumber;
        }

        public int getMaxNumber() {
            return maxNumber;
        }

        public int getTier() {
            return tier;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Unlike the other inner classes, its id is an int, so an unset id reads 0 instead of null.
     */
    public class OfferType{


        public int id;
        public String title;
        public String updatedAt;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }


    /**
     * Both fields start null and have getters only.
     */
    public class OfferCategory{



        public String id;
        public String title;


        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The only inner class with a setter for each field; each setter stores the value exactly as
     * given.
     */
    public class OfferProductName{


        public String id;
        public String aswProductName;
        public String prodcutNameType;
        public String displayStringProductionName;
        public String displayQRProductionName;

        public String getId() {
            return id;
        }

        public String getAswProductName() {
            return aswProductName;
        }

        public String getProdcutNameType() {
            return prodcutNameType;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setAswProductName(String aswProductName) {
            this.aswProductName = aswProductName;
        }

        public void setProdcutNameType(String prodcutNameType) {
            this.prodcutNameType = prodcutNameType;
        }


        public void setDisplayStringProductionName(String displayStringProductionName) {
            this.displayStringProductionName = displayStringProductionName;
        }

        public void setDisplayQRProductionName(String displayQRProductionName) {
            this.displayQRProductionName = displayQRProductionName;
        }

        public String getDisplayStringProductionName() {
            return displayStringProductionName;
        }

        public String getDisplayQRProductionName() {
            return displayQRProductionName;
        }
    }


    public String getTitle() {
        return  title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Only the reference is stored, so an OfferType created through another OfferDetailItem is
     * accepted and keeps its link to that other instance.
     */
    public void setOfferType(OfferType offerType) {
        this.offerType = offerType;
    }

    public void setOfferCategory(OfferCategory offerCategory) {
        this.offerCategory = offerCategory;
    }

    public void setOfferProductName(OfferProductName offerProductName) {
        this.offerProductName = offerProductName;
    }

    public void setOfferRating(String offerRating) {
        this.offerRating = offerRating;
    }

    public void setUserRating(UserRating userRating) {
        this.userRating = userRating;
    }

    public void setCanWallet(boolean canWallet) {
        this.canWallet = canWallet;
    }

    /**
     * Named setInWallet while the field is isInWallet, so accessor-based property naming sees a
     * property called inWallet.
     */
    public void setInWallet(boolean inWallet) {
        isInWallet = inWallet;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    /**
     * Any int is stored, negative values included.
     */
    public void setWalletCount(int walletCount) {
        this.walletCount = walletCount;
    }



    /**
     * setId stores any String as given, so an empty or null id is kept.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTermAndCondition() {
        return termAndCondition;
    }

    public void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getValidUtilDate() {
        return validUtilDate;
    }

    public void setValidUtilDate(String validUtilDate) {
        this.validUtilDate = validUtilDate;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public ArrayList<BrandListItem> getBrand() {
        return brand;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show up
     * here; setOfferTag works the same way.
     */
    public void setBrand(ArrayList<BrandListItem> brand) {
        this.brand = brand;
    }

    public OfferType getOfferType() {
        return offerType;
    }

    public OfferCategory getOfferCategory() {
        return offerCategory;
    }

    public OfferProductName getOfferProductName() {
        return offerProductName;
    }

    public String getOfferRating() {
        return offerRating;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    /**
     * Boolean getters put the is prefix on top of the field name, giving isCanWallet and
     * isCanShare.
     */
    public boolean isCanWallet() {
        return canWallet;
    }

    /**
     * The method shares its name with the field isInWallet; Java keeps fields and methods in
     * separate namespaces, so both compile.
     */
    public boolean isInWallet() {
        return isInWallet;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public int getWalletCount() {
        return walletCount;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public boolean isRedemptionType() {
        return redemptionType;
    }

    public void setRedemptionType(boolean redemptionType) {
        this.redemptionType = redemptionType;
    }

    public boolean isVipOffer() {
        return isVipOffer;
    }

    public void setVipOffer(boolean vipOffer) {
        isVipOffer = vipOffer;
    }

    /**
     * Returns descriptionPreview; no getter named after that field exists, so this is the way to
     * read it through a method.
     */
    public String getContentPreview() {
        return descriptionPreview;
    }

    public void setDescriptionPreview(String descriptionPreview) {
        this.descriptionPreview = descriptionPreview;
    }

    public boolean isHasQr() {
        return hasQr;
    }

    public void setHasQr(boolean hasQr) {
        this.hasQr = hasQr;
    }

    public ArrayList<TagList> getOfferTag() {
        return  offerTag;
    }

    public void setOfferTag( ArrayList<TagList> offerTag) {
        this.offerTag = offerTag;
    }

    public String getLastReadAt() {
        return lastReadAt;
    }

    public void setLastReadAt(String lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    /**
     * The getters from here up to, but not including, isB2B have no matching setter; those fields
     * change only when the public field is assigned.
     */
    public String getLuckyDrawBannerImage() {
        return luckyDrawBannerImage;
    }

    public String getLuckyDrawBannerLanding() {
        return luckyDrawBannerLanding;
    }


    public boolean isEnrollPeriod() {
        return isEnrollPeriod;
    }

    public String getEnrollStartDate() {
        return enrollStartDate;
    }

    public String getEnrollEndDate() {
        return enrollEndDate;
    }

    /**
     * Can return null; see the field.
     */
    public Double getWatsBagEarnThreshold() {
        return watsBagEarnThreshold;
    }

    public boolean isWatsbagOcr() {
        return isWatsbagOcr;
    }

    public String getWatsbagOcrStatus() {
        return watsbagOcrStatus;
    }

    public int getWatsbagDrateTecId() {
        return watsbagDrateTecId;
    }

    public boolean isB2B() {
        return isB2B;
    }

    public void setB2B(boolean b2B) {
        isB2B = b2B;
    }

    /**
     * Never null, unlike the boxed getters.
     */
    public double getQuotaRemain() {
        return quotaRemain;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores any double unchanged, negative or NaN included.
     */
    public void setQuotaRemain(double quotaRemain) {

        this.quotaRemain = quotaRemain;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public Double getMbPointRedeem() {
        return mbPointRedeem;
    }

    /**
     * Returns the flag, not the amount from getMbPointRedeem, which is a Double and may be null.
     */
    public boolean isMbPointRedeem() {
        return isMbPointRedeem;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    public boolean isTemp() {
        return isTemp;
    }


    /**
     * Only sets the flag; redeemCount and walletCount are left unchanged.
     */
    public void setRedeemed(boolean redeemed) {
        isRedeemed = redeemed;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    /**
     * This getter and the four after it have no setters.
     */
    public boolean isRecommended() {
        return isRecommended;
    }

    public String getRedemptConfirmPopup() {
        return redemptConfirmPopup;
    }

    public String getRedemptConfirmPopupImage() {
        return redemptConfirmPopupImage;
    }

    public String getRedemptSuccess() {
        return redemptSuccess;
    }

    public String getRedemptSuccessImage() {
        return redemptSuccessImage;
    }

    public void setQrDescription(String qrDescription) {
        this.qrDescription = qrDescription;
    }

    public String getQrDescription() {
        return qrDescription;
    }

    public String getQrDisplayFormat() {
        return qrDisplayFormat;
    }

    public void setQrDisplayFormat(String qrDisplayFormat) {
        this.qrDisplayFormat = qrDisplayFormat;
    }

    public void setDefaultQrMsg(boolean defaultQrMsg) {
        isDefaultQrMsg = defaultQrMsg;
    }

    public boolean isDefaultQrMsg() {
        return isDefaultQrMsg;
    }

    /**
     * From here to the end of the accessors, each field has a getter and no setter.
     */
    public boolean isWatsbagDrateTecBrand() {
        return isWatsbagDrateTecBrand;
    }

    public String getThreehkKnowMore() {
        return threehkKnowMore;
    }

    public int getRedeemCount() {
        return redeemCount;
    }

    /**
     * May return null, as may getRedemptionTierList.
     */
    public Long getCurrentRedemptionTierId() {
        return currentRedemptionTierId;
    }

    /**
     * Returns the stored list itself, so edits made through it change this offer.
     */
    public ArrayList<ThreeHKRedemptionTier> getRedemptionTierList() {
        return redemptionTierList;
    }

    public String getThreehkQrStartDate() {
        return threehkQrStartDate;
    }

    public boolean isThreehkQrShow() {
        return threehkQrShow;
    }

    public String getOfferDisplayType() {
        return offerDisplayType;
    }

    public boolean isShowOfferDisplayType() {
        return showOfferDisplayType;
    }

    /**
     * Prints only part of the state; many fields, such as enrollStartDate, redemptionTierList,
     * mbPointRedeem and offerDisplayType, are left out. The inner classes do not override
     * toString, so offerType, offerCategory, offerProductName and userRating each print as a class
     * name, @ and hash code, or as null when unset.
     */
    @Override
    public String toString() {
        // String fields are quoted and the others are bare, so an offer with a null title and no
        // quota set yields title='null' and quotaRemain=0.0.
        return "OfferDetailItem{" +
                "id='" + id + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", title='" + title + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", description='" + description + '\'' +
                ", termAndCondition='" + termAndCondition + '\'' +
                ", rule='" + rule + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", validUtilDate='" + validUtilDate + '\'' +
                ", useLimit='" + useLimit + '\'' +
                ", htmlPath='" + htmlPath + '\'' +
                ", brand=" + brand +
                ", offerType=" + offerType +
                ", offerCategory=" + offerCategory +
                ", offerProductName=" + offerProductName +
                ", offerRating='" + offerRating + '\'' +
                ", userRating=" + userRating +
                ", canWallet=" + canWallet +
                ", isInWallet=" + isInWallet +
                ", canShare=" + canShare +
                ", isExpired=" + isExpired +
                ", offerKey='" + offerKey + '\'' +
                ", redemptionType=" + redemptionType +
                ", isVipOffer=" + isVipOffer +
                ", descriptionPreview='" + descriptionPreview + '\'' +
                ", hasQr=" + hasQr +
                ", walletCount=" + walletCount +
                ", offerTag=" + offerTag +
                ", lastReadAt='" + lastReadAt + '\'' +
                ", quotaRemain=" + quotaRemain +
                ", isDefaultQrMsg=" + isDefaultQrMsg +
                ", label='" + label + '\'' +
                ", isTop=" + isTop +
                ", qrType='" + qrType + '\'' +
                ", isRedeemed=" + isRedeemed +
                ", isTemp=" + isTemp +
                ", qrDescription='" + qrDescription + '\'' +
                ", qrDisplayFormat='" + qrDisplayFormat + '\'' +
                '}';
    }
}
