/*
 * Mutable holder for an int bottom margin and a show-button flag, which default to 0 and false;
 * each field is public and also has a getter and setter.
 */
package com.telvovex.moneyback.updateEvent;

public class StoreLocatorMapRefreshEvent {
    public int bottomMargin;
    public boolean showButton;

    public int getBottomMargin() {
        return bottomMargin;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }
}
