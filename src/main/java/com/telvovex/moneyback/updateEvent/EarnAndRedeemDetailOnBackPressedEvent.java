/*
 * BaseEvent subclass carrying an int pageType. It reads 0 until setPageType is called.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class EarnAndRedeemDetailOnBackPressedEvent extends BaseEvent {

    public int pageType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
