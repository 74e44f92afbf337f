/*
 * Converts the TelvovexProductResponse given to setResponse into an MbProduct at once; getResponse
 * yields that MbProduct, or null if nothing was set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.model.MbProduct;
import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;

public class CKC_TelvovexProductDetailResponseEvent extends BaseEvent {

    public MbProduct mbProduct;

    public MbProduct getResponse() {
        return mbProduct;
    }

    public void setResponse(TelvovexProductResponse response) {
        this.mbProduct = new MbProduct(response);
    }
}
