/*
 * Carries one id string, set at construction. The accessors are named geteStampId and seteStampId,
 * yet both read and write drateTecId, so there is only one value.
 */
package com.telvovex.moneyback.updateEvent;

public class MB_drateTecTransactionHistoryChangeFilterEvent {
    public String drateTecId;

    public MB_drateTecTransactionHistoryChangeFilterEvent(String drateTecId) {
        this.drateTecId = drateTecId;
    }

    public String geteStampId() {
        return drateTecId;
    }

    public void seteStampId(String drateTecId) {
        this.drateTecId = drateTecId;
    }
}
