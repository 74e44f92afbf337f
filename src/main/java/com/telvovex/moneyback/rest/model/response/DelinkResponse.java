/*
 * Response with no data field, holding only what BaseStatus defines.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DelinkResponse extends BaseStatus {

    public DelinkResponse() {
        super();
    }
}
