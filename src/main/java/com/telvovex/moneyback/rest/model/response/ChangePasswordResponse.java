/*
 * Response whose Data class has no fields, so a result carries only what BaseStatus defines.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class ChangePasswordResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        public Data() {

        }
    }
}
