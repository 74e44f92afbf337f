/*
 * Carries a brand name, a numeric brand id and two flags. All four are set through setters after
 * construction and default to null, 0 and false.
 */
package com.telvovex.moneyback.updateEvent;

public class CardFragmentViewOfferNEarnRedeemUpdateEvent {

    public String brand;
    /**
     * An int, unlike the String brandId in BrandItemPageEvent. It reads 0 when never set.
     */
    public int brandId;
    public boolean isFromViewMore;
    /**
     * Both flags default to false. Their setters drop the is prefix, so setFromViewMore writes
     * isFromViewMore and setRedeemtion writes isRedeemtion.
     */
    public boolean isRedeemtion;

    public String getBrand() {
        return brand;
    }

    public int getBrandId() {
        return brandId;
    }

    public boolean isFromViewMore() {
        return isFromViewMore;
    }

    public boolean isRedeemtion() {
        return isRedeemtion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setFromViewMore(boolean fromViewMore) {
        isFromViewMore = fromViewMore;
    }

    public void setRedeemtion(boolean redeemtion) {
        isRedeemtion = redeemtion;
    }
}
