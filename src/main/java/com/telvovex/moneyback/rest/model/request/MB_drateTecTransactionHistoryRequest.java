package com.telvovex.moneyback.rest.model.request;

public class MB_drateTecTransactionHistoryRequest {

    /**
     * The drateTecId naming yields accessors spelled geteStampId and seteStampId.
     */
    public String drateTecId;

    public String geteStampId() {
        return drateTecId;
    }

    public void seteStampId(String drateTecId) {
        this.drateTecId = drateTecId;
    }
}
