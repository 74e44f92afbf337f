/*
 * Carries one string, ReqStr, read directly or through its getter and setter.
 */
package com.telvovex.moneyback.updateEvent;

public class TVHAfterTextChangedEvent {
    public String ReqStr;

    public String getReqStr() {
        return ReqStr;
    }

    public void setReqStr(String reqStr) {
        ReqStr = reqStr;
    }
}
