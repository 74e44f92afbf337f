/*
 * Adds nothing to BaseEvent but an empty constructor; any state comes from that base class.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class MyWalletRefreshLayoutEvent extends BaseEvent {

    public MyWalletRefreshLayoutEvent() {

    }
}
