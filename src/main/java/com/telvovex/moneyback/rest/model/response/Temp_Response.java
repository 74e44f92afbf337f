/*
 * A response extending BaseStatus whose Data payload type declares no fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class Temp_Response extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {

    }
}
