/*
 * Response body whose data carries a single int dratetecId next to the BaseStatus status block;
 * the id reads 0 if data was filled without it.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DratetecAddResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int dratetecId;

        public int getDratetecId() {
            return dratetecId;
        }
    }
}
