package com.telvovex.moneyback.updateEvent;

/**
 * Opens the offer tab on the tab named by key (e.g. "Vip", "Birthday").
 */
public class PointReviewClicklListner {
    public String key;

    public PointReviewClicklListner(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
