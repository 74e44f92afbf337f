/*
 * A response extending BaseStatus whose data payload is an empty static nested Data class.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class RemoveTouchTokenResponse extends BaseStatus {


    public Data data;


    public Data getData() {
        return data;
    }

    public static class Data {
    }
}
