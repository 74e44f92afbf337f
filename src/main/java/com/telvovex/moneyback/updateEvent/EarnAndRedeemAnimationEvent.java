/*
 * Carries an int pageType and a showCalendar flag, both set after construction. Each reads 0 or
 * false when its setter has not been called.
 */
package com.telvovex.moneyback.updateEvent;

public class EarnAndRedeemAnimationEvent {

    public int pageType;

    public boolean showCalendar;

    public int getPageType() {
        return pageType;
    }

    public boolean isShowCalendar() {
        return showCalendar;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setShowCalendar(boolean showCalendar) {
        this.showCalendar = showCalendar;
    }
}
