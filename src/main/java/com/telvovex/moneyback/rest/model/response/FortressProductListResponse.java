/*
 * Holds a list of product records; unlike each FortressProductResponse it holds, this wrapper does
 * not extend BaseStatus.
 */
package com.telvovex.moneyback.rest.model.response;

import java.util.ArrayList;

public class FortressProductListResponse {
    public ArrayList<FortressProductResponse> products;

    public ArrayList<FortressProductResponse> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<FortressProductResponse> products) {
        this.products = products;
    }

}
