/*
 * Carries a single boolean flag in data, which reads false when unset, alongside the inherited
 * status fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_CitiBankShowButtonResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        public boolean flag;
    }
}
