/*
 * A submit reply whose Data class is empty, so only the inherited status fields carry meaning.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class LuckySubmitResponse extends BaseStatus
{
	public Data data;
	public Data getData() {
		return data;
	}

	public class Data
	{

	}

}
