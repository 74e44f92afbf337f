/*
 * Holds one configuration entry as public fields with no getters: a key and value with a
 * valueType, a category, a status, and audit timestamps and users.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_CitiBankCopyWritingResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        public String allowCmsConfig;
        public String category;
        public String createdAt;
        public String createdBy;
        public String description;
        public String detail;
        public String id;
        /**
         * The only non-String field; isMultiLang and allowCmsConfig stay Strings, so callers
         * compare them as text.
         */
        public boolean isDelete;
        public String isMultiLang;
        public String key;
        public String status;
        public String updatedAt;
        public String updatedBy;
        public String value;
        public String valueType;
    }
}
