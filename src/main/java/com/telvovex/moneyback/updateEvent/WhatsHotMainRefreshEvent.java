/*
 * Empty type with no fields; only its class tells it apart.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotMainRefreshEvent{
}
