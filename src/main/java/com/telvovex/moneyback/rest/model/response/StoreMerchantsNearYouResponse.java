package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.StoreMerchantsNearYou;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StoreMerchantsNearYouResponse extends BaseStatus {



    public ArrayList<StoreMerchantsNearYou> data;

    public ArrayList<StoreMerchantsNearYou> getData() {
        return data;
    }

    /**
     * This replaces the list reference rather than copying elements into the current list.
     */
    public void setData(ArrayList<StoreMerchantsNearYou> data) {
        this.data = data;
    }
}
