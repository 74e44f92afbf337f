/*
 * Stores a product list from one of three brand-specific response types and converts it into a
 * common MbProduct list. Each setter keeps its raw list, writes a brand code to brandType and
 * replaces mbProduct, so after several setter calls mbProduct and brandType reflect only the last
 * one, while raw lists from earlier calls stay in their own fields.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.rest.model.response.FortressProductResponse;
import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;
import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;

import java.util.ArrayList;

public class GetProductListEvent extends BaseEvent{
    public ArrayList<TelvovexProductResponse> productListPNS;
    public ArrayList<WatsonsProductResponse> productListWTC;
    public ArrayList<FortressProductResponse> productListFTR;

    public ArrayList<MbProduct> mbProduct;
    public ArrayList<MbProduct> getMbProduct() {
        return mbProduct;
    }
    public ArrayList<TelvovexProductResponse> getProductListPNS() {
        return productListPNS;
    }
    public ArrayList<FortressProductResponse> getProductListFTR() {
        return productListFTR;
    }

    public ArrayList<WatsonsProductResponse> getProductListWTC() {
        return productListWTC;
    }


    public int getBrandType() {
        return brandType;
    }

    /**
     * Brand code written by the setters and also passed to MbProduct.convertToMbProducts: 0 for
     * the Telvovex list, 1 for Watsons, 2 for Fortress. It is already 0 before any setter runs,
     * the same value as the Telvovex code.
     */
    public int brandType;

    public void setMbProductByPNS(ArrayList<TelvovexProductResponse> list) {
        this.productListPNS = list;
        this.brandType = 0;
        this.mbProduct = MbProduct.convertToMbProducts(0, list);
    }

    public void setMbProductByWTC(ArrayList<WatsonsProductResponse> list) {
        this.productListWTC = list;
        this.brandType = 1;
        this.mbProduct = MbProduct.convertToMbProducts(1, list);
    }

    public void setMbProductByFTR(ArrayList<FortressProductResponse> list) {
        this.productListFTR = list;
        this.brandType = 2;
        this.mbProduct = MbProduct.convertToMbProducts(2, list);
    }

}
