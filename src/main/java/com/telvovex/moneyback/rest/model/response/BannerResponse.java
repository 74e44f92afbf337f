/*
 * Response whose data is a list of Banner items, reachable through the public field or getData.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class BannerResponse extends BaseStatus {
    public ArrayList<Banner> data;

    public ArrayList<Banner> getData() {
        return data;
    }
}
