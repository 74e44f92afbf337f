/*
 * A payload-free event: it declares no fields, only a no-argument constructor.
 */
package com.telvovex.moneyback.rest.event;

public class UpdateOfferDetailPageEvent extends BaseEvent{

    public UpdateOfferDetailPageEvent(){}
}
