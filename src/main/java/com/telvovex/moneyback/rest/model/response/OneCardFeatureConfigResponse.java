/*
 * Holds one feature configuration record: a category and key with a string value, its value type
 * and status, plus audit and language fields. The nested class is static with private fields and
 * getters only. Once it is filled, nothing in this class can change the record except setData,
 * which replaces it whole.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class OneCardFeatureConfigResponse extends BaseStatus {

    private DataFeatureConfig data;

    public DataFeatureConfig getData() {
        return data;
    }

    public void setData(DataFeatureConfig data) {
        this.data = data;
    }

    public static class DataFeatureConfig {

        private String id;
        private String category;
        private String key;
        private String value;
        private String description;
        private String detail;
        private String valueType;
        private String status;
        private String allowCmsConfig;
        /**
         * isDelete is the only boolean. allowCmsConfig and isMultiLang stay strings, so callers
         * must compare text rather than test a boolean.
         */
        private boolean isDelete;
        private String createdAt;
        private String updatedAt;
        private String createdBy;
        private String updatedBy;
        private String isMultiLang;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail() {
            return detail;
        }

        public String getValueType() {
            return valueType;
        }

        public String getStatus() {
            return status;
        }

        public String getAllowCmsConfig() {
            return allowCmsConfig;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        /**
         * Named getIsMultiLang rather than isMultiLang because it returns a String.
         */
        public String getIsMultiLang() {
            return isMultiLang;
        }
    }
}
