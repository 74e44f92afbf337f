/*
 * Response whose Data has no fields, so it reports nothing beyond what BaseStatus holds.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class EmptyResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        public Data() {

        }
    }
}
