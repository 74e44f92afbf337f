/*
 * Holds the left and right text of one account row. setData sets both at once and the setters set
 * either one; values are stored as given, null included.
 */
package com.telvovex.moneyback.model;

public class MyAccountRowRecyclerViewAdapterData {

    public String LeftString;
    public String RightString;

    public void setData(String leftString, String rightString) {
        LeftString = leftString;
        RightString = rightString;
    }

    public String getLeftString() {
        return LeftString;
    }

    public String getRightString() {
        return RightString;
    }

    public void setLeftString(String leftString) {
        LeftString = leftString;
    }

    public void setRightString(String rightString) {
        RightString = rightString;
    }
}
