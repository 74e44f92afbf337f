/*
 * Response listing StorePopularLocation entries. data is public and also has a setter, so a caller
 * can replace the whole list after receipt.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class DistrictNearYouResponse extends BaseStatus {
    public ArrayList<StorePopularLocation> data;

    public ArrayList<StorePopularLocation> getData() {
        return data;
    }

    public void setData(ArrayList<StorePopularLocation> data) {
        this.data = data;
    }
}
