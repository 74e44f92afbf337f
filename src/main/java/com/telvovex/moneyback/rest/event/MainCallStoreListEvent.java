/*
 * Wraps an existing StoreListResponseEvent rather than a response model, and does not extend
 * BaseEvent. The only constructor takes the wrapped event, so one has to be supplied when this
 * object is created.
 */
package com.telvovex.moneyback.rest.event;

public class MainCallStoreListEvent {

    public StoreListResponseEvent mStoreListResponseEvent;

    public MainCallStoreListEvent(StoreListResponseEvent mStoreListResponseEvent) {
        this.mStoreListResponseEvent = mStoreListResponseEvent;
    }

    public StoreListResponseEvent getmStoreListResponseEvent() {
        return mStoreListResponseEvent;
    }

    public void setmStoreListResponseEvent(StoreListResponseEvent mStoreListResponseEvent) {
        this.mStoreListResponseEvent = mStoreListResponseEvent;
    }

}
