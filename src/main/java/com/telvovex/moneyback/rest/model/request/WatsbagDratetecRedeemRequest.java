/*
 * Carries three identifiers for a redeem request as a plain bean. Each private String field has
 * one getter and one setter, all start null, and nothing checks or converts them.
 */
package com.telvovex.moneyback.rest.model.request;

public class WatsbagDratetecRedeemRequest {
    private String dratetecId;
    private String dratetecItemId;
    private String storeId;

    public String getDratetecId() {
        return dratetecId;
    }

    public String getDratetecItemId() {
        return dratetecItemId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setDratetecId(String dratetecId) {
        this.dratetecId = dratetecId;
    }

    public void setDratetecItemId(String dratetecItemId) {
        this.dratetecItemId = dratetecItemId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
