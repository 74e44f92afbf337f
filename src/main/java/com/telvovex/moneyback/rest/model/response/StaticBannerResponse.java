/*
 * A response extending BaseStatus that carries a list of Banner objects in its public data field.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StaticBannerResponse extends BaseStatus {

    public ArrayList<Banner> data;

    public ArrayList<Banner> getData() {
        return data;
    }


}
