/*
 * A response extending BaseStatus whose Data payload holds a point count as an int, a point
 * balance kept as a String, and a toMbid String.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class PointTransferResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        public int point;
        public String pointBalance;
        public String toMbid;

        public int getPoint() {
            return point;
        }

        public String getPointBalance() {
            return pointBalance;
        }

        public String getToMbid() {
            return toMbid;
        }
    }
}
