/*
 * Transfer validation response that adds only a toString to BaseStatus.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DratetecTransferValidationResponse extends BaseStatus {


    @Override
    public String toString() {
        // Reads status directly, so BaseStatus must keep it non-private.
        return "DratetecTransferValidationResponse{" +
                "status=" + status +
                '}';
    }
}
