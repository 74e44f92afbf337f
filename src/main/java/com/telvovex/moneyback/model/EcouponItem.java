/*
 * Describes one e-coupon: title, description, terms, images in normal, large and simplified forms,
 * the owning brand, offer, segment and account ids, and dates. All fields are private and exposed
 * only through getters, with no setters and no constructor arguments, so the class's own methods
 * never change a value. Dates come in three forms: raw values (startDate, endDate, expiryDate),
 * Str-suffixed variants, and endDateRemain.
 */
package com.telvovex.moneyback.model;

public class EcouponItem {

    private String imageLargeSimplifiedVersion;
    private String endDateRemain;
    private String aswAccountId;
    /**
     * couponCount, and sequence below, are kept as Strings, so any numeric ordering or arithmetic
     * needs the caller to parse them.
     */
    private String couponCount;
    private BrandListItem brand;
    private String imageSimplifiedVersion;
    private String segmentId;
    private String title;
    private String description;
    private String id;
    private String vcode;
    private String imageLarge;
    /**
     * A stored flag: isExpired() returns it as given and never compares expiryDate with the
     * current time.
     */
    private boolean isExpired;
    private String type;
    private String sequence;
    private String startDateStr;
    private String expiryDate;
    private String endDate;
    private String startDate;
    private String expiryDateStr;
    private String image;
    private String offerId;
    private String tnc;
    private String endDateStr;

    public String getAswAccountId() {
        return aswAccountId;
    }

    public BrandListItem getBrand() {
        return brand;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateRemain() {
        return endDateRemain;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getExpiryDateStr() {
        return expiryDateStr;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public String getImageLargeSimplifiedVersion() {
        return imageLargeSimplifiedVersion;
    }

    public String getImageSimplifiedVersion() {
        return imageSimplifiedVersion;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getTitle() {
        return title;
    }

    public String getTnc() {
        return tnc;
    }

    public String getType() {
        return type;
    }

    public String getVcode() {
        return vcode;
    }

    public boolean isExpired() {
        return isExpired;
    }

}
