/*
 * Adds no members, so a redeem response carries only what BaseStatus declares.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class WatsbagDratetecRedeemResponse extends BaseStatus {
}
