/*
 * Wraps a single OfferDetailItem as data. Status comes from BaseStatus, and the item is read
 * through a getter only.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

public class OfferDetailItemResponse extends BaseStatus {

	public OfferDetailItem data;

	public OfferDetailItem getData() {
		return data;
	}

}
