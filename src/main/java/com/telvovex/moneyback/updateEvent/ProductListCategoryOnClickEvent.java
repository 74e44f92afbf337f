/*
 * Carries one int category type, fixed at construction; with no setter it can change only through
 * a write to the public field.
 */
package com.telvovex.moneyback.updateEvent;

public class ProductListCategoryOnClickEvent {

    public int catType;

    public ProductListCategoryOnClickEvent(int catType) {
        this.catType = catType;
    }

    public int getCatType() {
        return catType;
    }
}
