/*
 * A response extending BaseStatus that carries a list of BrandListItem entries. It has both a
 * getter and a setter, so callers can replace the list.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StoreBrandResponse extends BaseStatus {

    public ArrayList<BrandListItem> data;

    public ArrayList<BrandListItem> getData() {
        return data;
    }


    public void setData(ArrayList<BrandListItem> data) {
        this.data = data;
    }
}
