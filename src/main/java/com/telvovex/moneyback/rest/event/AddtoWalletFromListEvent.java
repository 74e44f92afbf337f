/*
 * Pairs a product id with the Temp_Response it goes with, plus an updated_num flag; all three are
 * public, so callers may write them directly or through the setters.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.Temp_Response;

public class AddtoWalletFromListEvent extends BaseEvent{
    public String productid;
    public Temp_Response response;
    /**
     * Starts false and changes only through setUpdated_num or a direct field write.
     */
    public boolean updated_num = false;

    public String getProductid() {
        return productid;
    }

    public Temp_Response getResponse() {
        return response;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setResponse(Temp_Response response) {
        this.response = response;
    }

    public boolean isUpdated_num() {
        return updated_num;
    }

    public void setUpdated_num(boolean updated_num) {
        this.updated_num = updated_num;
    }
}
