/*
 * Response listing configuration entries, each a key, value, valueType and updateAt kept as
 * strings; nothing here converts value according to valueType. Data is a non-static inner class,
 * so each entry needs an enclosing AppConfigResponse instance.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class AppConfigResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data {
        public String key;
        public String updateAt;
        public String value;
        public String valueType;

        public String getKey() {
            return key;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getValue() {
            return value;
        }

        public String getValueType() {
            return valueType;
        }
    }
}
