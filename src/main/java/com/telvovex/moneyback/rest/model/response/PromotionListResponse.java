/*
 * A response extending BaseStatus that carries a list of PromotionList entries in its public data
 * field.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.PromotionList;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class PromotionListResponse extends BaseStatus {
    public ArrayList<PromotionList> data;

    public ArrayList<PromotionList> getData() {
        return data;
    }


}
