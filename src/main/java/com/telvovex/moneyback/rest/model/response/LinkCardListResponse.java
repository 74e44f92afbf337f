/*
 * Wraps the list of CardListItem entries as the reply's data, with the inherited BaseStatus
 * fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.CardListItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class LinkCardListResponse extends BaseStatus
{
	public ArrayList<CardListItem> data;

	public ArrayList<CardListItem> getData() {
		return data;
	}
}
