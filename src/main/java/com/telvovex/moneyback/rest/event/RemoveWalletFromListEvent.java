/*
 * Carries a Temp_Response together with a product id and an updated_num flag in a BaseEvent
 * subclass; all three fields are public and set independently, so any combination of null
 * response, null id and either flag value is possible.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.Temp_Response;

public class RemoveWalletFromListEvent extends BaseEvent {

    /**
     * Null until set.
     */
    public Temp_Response response;

    /**
     * Null until set; nothing here ties it to the response's contents.
     */
    public String productid;

    /**
     * The explicit false matches Java's default for a boolean field, so removing the initializer
     * changes nothing.
     */
    public boolean updated_num = false;

    public String getProductid() {
        return productid;
    }

    public Temp_Response getResponse() {
        return response;
    }

    /**
     * Accessor names follow the underscore field name as it stands.
     */
    public boolean isUpdated_num() {
        return updated_num;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setResponse(Temp_Response response) {
        this.response = response;
    }

    public void setUpdated_num(boolean updated_num) {
        this.updated_num = updated_num;
    }
}
