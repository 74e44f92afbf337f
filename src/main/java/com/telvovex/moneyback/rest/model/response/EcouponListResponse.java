/*
 * Response carrying a list of EcouponItem entries. data is private and read through getData, which
 * returns the stored list itself, so changes to that list show up in this response.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class EcouponListResponse extends BaseStatus {

    private ArrayList<EcouponItem> data;

    public EcouponListResponse() {
        super();
    }

    public ArrayList<EcouponItem> getData() {
        return data;
    }
}
