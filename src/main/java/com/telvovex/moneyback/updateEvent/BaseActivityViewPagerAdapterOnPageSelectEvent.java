package com.telvovex.moneyback.updateEvent;

// base page selected event on Base adapter event
public class BaseActivityViewPagerAdapterOnPageSelectEvent extends BaseAdapterEvent {
}
