/*
 * Holds the same single MbProduct as the item-click event, and a receiver tells the two apart only
 * by their type.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.model.MbProduct;

public class RecommendProductViewAllClickEvent {

    public MbProduct product;

    public MbProduct getProduct() {
        return product;
    }

    public void setProduct(MbProduct product) {
        this.product = product;
    }
}
