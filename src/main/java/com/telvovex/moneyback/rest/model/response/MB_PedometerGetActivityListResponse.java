/*
 * Response body whose data holds a list of Performance records, each a date string with its step
 * count; Data and Performance have no getters, so callers read their public fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class MB_PedometerGetActivityListResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public ArrayList<Performance> performance;
    }

    public static class Performance {
        public String date;
        public int steps;
    }
}
