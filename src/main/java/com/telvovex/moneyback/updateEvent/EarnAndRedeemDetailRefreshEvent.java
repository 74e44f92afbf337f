/*
 * Empty marker type. Only its class carries meaning.
 */
package com.telvovex.moneyback.updateEvent;

public class EarnAndRedeemDetailRefreshEvent {
}
