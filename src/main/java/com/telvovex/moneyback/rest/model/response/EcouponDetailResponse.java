/*
 * Response carrying one EcouponItem in a private field with a getter and no setter; the
 * constructor only calls the BaseStatus constructor.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

public class EcouponDetailResponse extends BaseStatus {
    private EcouponItem data;

    public EcouponDetailResponse() {
        super();
    }

    public EcouponItem getData() {
        return data;
    }
}
