/*
 * Pairs a rank with two codes; rank starts at 0, and each accessor reads or writes its field with
 * no checks.
 */
package com.telvovex.moneyback.model;

public class RecommendListItem {

    public int rank=0;
    public String buCode;
    public String productSku;

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }
}
