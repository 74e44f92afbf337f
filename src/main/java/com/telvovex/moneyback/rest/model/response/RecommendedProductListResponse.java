/*
 * A response extending BaseStatus that carries a list of RecommendListItem entries. It also has
 * setData, so callers can replace the whole list after the object is built.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.RecommendListItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class RecommendedProductListResponse extends BaseStatus {

    public ArrayList<RecommendListItem> data;

    public ArrayList<RecommendListItem> getData() {
        return data;
    }

    public void setData(ArrayList<RecommendListItem> data) {
        this.data = data;
    }
}
