/*
 * Holds a promotion as six String fields with getters and no setters, so values are written
 * through the public fields; offerList is a single String, not a collection.
 */
package com.telvovex.moneyback.model;

public class PromotionList {

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOfferList() {
        return offerList;
    }

    public String id;
    public String title;
    public String updatedAt;
    public String startDate;
    public String endDate;
    public String offerList;
}
