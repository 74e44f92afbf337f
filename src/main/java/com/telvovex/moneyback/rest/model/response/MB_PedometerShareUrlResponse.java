/*
 * Response body whose data carries one link string for sharing, next to the inherited status block
 * and maintenance flag.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerShareUrlResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String link;

        public String getLink() {
            return link;
        }
    }
}
