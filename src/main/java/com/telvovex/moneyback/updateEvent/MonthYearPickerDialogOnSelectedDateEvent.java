/*
 * Carries only a request code string, not the picked date itself; it is null until setReqCode is
 * called.
 */
package com.telvovex.moneyback.updateEvent;

public class MonthYearPickerDialogOnSelectedDateEvent {

    public String reqCode;

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }
}
