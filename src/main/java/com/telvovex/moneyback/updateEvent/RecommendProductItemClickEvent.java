/*
 * Carries one MbProduct reference, stored as given and null until set.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.MbProduct;

public class RecommendProductItemClickEvent {

    public MbProduct product;

    public MbProduct getProduct() {
        return product;
    }

    public void setProduct(MbProduct product) {
        this.product = product;
    }
}
