/*
 * Spinner selection event extending BaseAdapterEvent. It adds the selected text, a ReqCode string
 * and an isPreviousInfo flag, each written by its own setter.
 */
package com.telvovex.moneyback.updateEvent;

public class CustomSpinnerOnItemSelectedEvent extends BaseAdapterEvent {

    public String text;

    public String ReqCode;

    public boolean isPreviousInfo() {
        return isPreviousInfo;
    }

    public void setPreviousInfo(boolean previousInfo) {
        isPreviousInfo = previousInfo;
    }

    /**
     * Declared below its accessors, but it is still an ordinary field that defaults to false.
     */
    public boolean isPreviousInfo;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReqCode() {
        return ReqCode;
    }

    public void setReqCode(String reqCode) {
        ReqCode = reqCode;
    }
}
