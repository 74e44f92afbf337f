/*
 * A response extending BaseStatus that carries a list of configuration entries. Each entry has a
 * key, a value with its valueType, a category, a status, audit timestamps and users, and three
 * boolean flags. Entries expose public fields and getters only, and value stays a String whatever
 * valueType says, so callers must convert it themselves.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class SimplifiedVersionFeatureConfigResponse extends BaseStatus {
    public ArrayList<FeatureConfig> data;

    public ArrayList<FeatureConfig> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each FeatureConfig instance is bound to an enclosing response
     * object.
     */
    public class FeatureConfig {
        public boolean allowCmsConfig;
        public String category;
        public String createdAt;
        public String createdBy;
        public String description;
        public String detail;
        public String id;
        /**
         * The getters for the two boolean fields are named getIsDelete and getIsMultiLang to match
         * the field names, rather than following the isX form.
         */
        public boolean isDelete;
        public boolean isMultiLang;
        public String key;
        public String status;
        public String updatedAt;
        public String updatedBy;
        /**
         * A raw String whatever valueType holds. No parsing or validation happens in this class.
         */
        public String value;
        public String valueType;

        public boolean getAllowCmsConfig() {
            return allowCmsConfig;
        }

        public String getCategory() {
            return category;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public boolean getIsDelete() {
            return isDelete;
        }

        public boolean getIsMultiLang() {
            return isMultiLang;
        }

        public String getKey() {
            return key;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public String getValue() {
            return value;
        }

        public String getValueType() {
            return valueType;
        }
    }
}
