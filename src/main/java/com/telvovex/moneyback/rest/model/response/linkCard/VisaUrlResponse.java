/*
 * Response model that adds a Data payload and exposes that payload's url through getUrl.
 */
package com.telvovex.moneyback.rest.model.response.linkCard;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class VisaUrlResponse extends BaseStatus {

    private Data data;

    public class Data{
        public String url;
    }

    /**
     * Dereferences data directly, so this throws NullPointerException when data was never set.
     */
    public String getUrl(){
        return data.url;
    }
}
