/*
 * Response body whose data holds one content string, the validation message text, next to the
 * inherited status block; data is null until assigned.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DratetecGetValidationMessageResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
