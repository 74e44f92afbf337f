/*
 * Response whose data holds a Data object with no fields, so it adds nothing beyond what
 * BaseStatus defines.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class AMTransferResponse extends BaseStatus {
    public AMTransferResponse.Data data;

    public AMTransferResponse.Data getData() {
        return data;
    }

    public class Data {
        public Data() {

        }
    }
}
