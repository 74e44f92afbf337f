/*
 * Wraps a list of OfferDetailItem. getData returns the stored list itself, so changes made to it
 * change the response.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class OfferDetailListResponse extends BaseStatus {

	public ArrayList<OfferDetailItem> data;

	public ArrayList<OfferDetailItem> getData() {
		return data;
	}

}
