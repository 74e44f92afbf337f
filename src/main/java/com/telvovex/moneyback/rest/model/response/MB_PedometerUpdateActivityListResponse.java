/*
 * Adds no fields, so a reply of this type holds only what BaseStatus declares.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerUpdateActivityListResponse extends BaseStatus{
}
