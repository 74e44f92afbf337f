package com.telvovex.moneyback.updateEvent;

// page selected event that carries the updated position
public class BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent extends BaseAdapterEvent {
}
