/*
 * A payload-free event with only an empty no-argument constructor.
 */
package com.telvovex.moneyback.rest.event;

public class WatsbagDratetecRedeemEvent extends BaseEvent{

    public WatsbagDratetecRedeemEvent() {
    }
}
