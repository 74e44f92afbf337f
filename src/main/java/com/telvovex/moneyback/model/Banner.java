/*
 * Holds one banner entry: title, image and colour references, links, start and end dates, the
 * offer it points to, and flags for default and middle placement. Most fields are public strings
 * read through getters, and a handful also have setters. The re-prompt duration is stored as text,
 * while its getter and setter work in int.
 */
package com.telvovex.moneyback.model;

public class Banner {

    public String key;
    public OfferDetailItem offer;
    public String startDate;
    public String type;
    public String title;
    public String offerId;
    public String appModeCode;
    public String endDate;
    public String id;
    public String actionType;
    public String encryptedMBID;
    public String updatedAt;
    /**
     * Holds decimal text that setRePromptDuration writes and getRePromptDuration parses, so a
     * value assigned directly must also be plain integer text.
     */
    public String rePromptDuration;
    public String colorCode;
    public String promotionImage;
    public String offerDisplayTypeId;
    public String image;
    public String dratetecId;
    public String url;
    public String shareUrl;
    /**
     * Private, with a getter but no setter, unlike the public fields around it.
     */
    private String ptConvertBrandCode;
    public String brandId;
    public boolean isDefault;
    public boolean isMiddle;
    public int imageDrawable;


    public String getActionType() {
        return actionType;
    }
    public String getAppModeCode(){
    	return appModeCode;
    }
    public String getBrandId() {
        return brandId;
    }

    public String getColorCode() {
        return colorCode;
    }
    /**
     * getEncryptMbid and setEncryptMbid both use encryptedMBID; the accessor names are shorter
     * than the field name.
     */
    public String getEncryptMbid(){
        return encryptedMBID;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
    public int getImageDrawable(){
    	return imageDrawable;
    }

    public String getKey() {
        return key;
    }

    public OfferDetailItem getOffer() {
        return offer;
    }

    public String getOfferDisplayTypeId() {
        return offerDisplayTypeId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getPromotionImage() {
        return promotionImage;
    }

    public String getPtConvertBrandCode() {
        return ptConvertBrandCode;
    }
    
    /**
     * Integer.parseInt throws NumberFormatException when the text is null, empty or not a decimal
     * integer. For example, a banner whose rePromptDuration was never set holds null.
     */
    public int getRePromptDuration(){
    	return Integer.parseInt(rePromptDuration);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }
    
    /**
     * Reads dratetecId; the accessor name differs from the field name.
     */
    public String geteStampId(){
    	return dratetecId;
    }
    
    public boolean isDefault(){
    	return isDefault;
    }
    public boolean isMiddle(){
    	return isMiddle;
    }

    public void setAppModeCode(String appModeCode) {
		this.appModeCode = appModeCode;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setEncryptMbid(String encrypMbid){
		this.encryptedMBID = encrypMbid;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}

	public void setImageDrawable(int imageDrawable) {
		this.imageDrawable = imageDrawable;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public void setMiddle(boolean isMiddle) {
		this.isMiddle = isMiddle;
	}

	/**
	 * String concatenation stores the decimal form, so 30 becomes "30" and getRePromptDuration
	 * returns 30 again; negative values round-trip the same way, with -5 stored as "-5".
	 */
	public void setRePromptDuration(int rePromptDuration) {
		this.rePromptDuration = rePromptDuration + "";
	}

	/**
	 * Prints only some fields for logging: brandId, shareUrl, encryptedMBID, dratetecId, isMiddle
	 * and several others are left out, and the offer appears through its own toString.
	 */
	@Override
    public String toString() {
        return "Banner{" +
                "id='" + id + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", actionType='" + actionType + '\'' +
                ", promotionImage='" + promotionImage + '\'' +
                ", url='" + url + '\'' +
                ", offerId='" + offerId + '\'' +
                ", colorCode='" + colorCode + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", key='" + key + '\'' +
                ", rePromptDuration=" + rePromptDuration +
                ", offer=" + offer +
                ", isDefault=" + isDefault +
                ", imageDrawable=" + imageDrawable +
                '}';
    }
}
