/*
 * A logout reply whose Data class declares no fields, so only the inherited status carries
 * information.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class LogoutResponse extends BaseStatus
{
	public Data data;

	public Data getData() {
		return data;
	}

	public class Data
	{
	}

}
