/*
 * Wraps a BrandListResponseEvent so it can be passed on as a separate type. The wrapped event
 * comes from either the one-argument constructor or the setter.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BrandListResponseEvent;

public class BrandListResponseFromMainActivityEvent {
    public BrandListResponseEvent mBrandListResponseEvent;

    public BrandListResponseEvent getmBrandListResponseEvent() {
        return mBrandListResponseEvent;
    }

    public void setmBrandListResponseEvent(BrandListResponseEvent mBrandListResponseEvent) {
        this.mBrandListResponseEvent = mBrandListResponseEvent;
    }

    /**
     * Leaves the wrapped event null. Call setmBrandListResponseEvent before reading it, or
     * getmBrandListResponseEvent returns null.
     */
    public BrandListResponseFromMainActivityEvent(){}

    public BrandListResponseFromMainActivityEvent(BrandListResponseEvent event){
        this.mBrandListResponseEvent = event;
    }
}
