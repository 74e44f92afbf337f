package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StorePopularLocationResponse extends BaseStatus {

    public ArrayList<StorePopularLocation> data;

    public ArrayList<StorePopularLocation> getData() {
        return data;
    }

    /**
     * This stores the given list as it is, so later changes by the caller show through.
     */
    public void setData(ArrayList<StorePopularLocation> data) {
        this.data = data;
    }
}
