/*
 * Transfer response: the inherited status plus one private, untyped data field.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DratetecTransferResponse extends BaseStatus {

    private Object data;
}
