/*
 * Response body listing configuration entries as key and detail strings; nothing here indexes
 * them, so finding a key means scanning the list, and duplicate keys are all kept.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WatsbagDratetecFeatureConfigResponse extends BaseStatus {
    public ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String key;
        public String detail;

        public String getKey() {
            return key;
        }

        public String getDetail() {
            return detail;
        }
    }
}
