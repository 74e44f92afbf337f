/*
 * Wraps the OTPData returned by a card-link request with the inherited status fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OTPData;
import com.telvovex.moneyback.rest.model.BaseStatus;

public class LinkCardResponse extends BaseStatus
{
	public OTPData data;
	
	public OTPData getData() {
		return data;
	}
}
