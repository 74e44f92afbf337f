/*
 * Response body with only the inherited status block and maintenance flag, no data.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerChangeCharityResponse extends BaseStatus {
}
