/*
 * Pairs an expand flag with a string request code that lets a receiver match the flag to its
 * source. isExpand defaults to false and reqCode to null until their setters run.
 */
package com.telvovex.moneyback.updateEvent;

public class GeneralHeaderExpandEvent {

    public boolean isExpand;
    public String reqCode;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }
}
