/*
 * Holds one page of offers: the item list, a total record count and a flag telling whether another
 * page exists.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class OfferListResponse extends BaseStatus {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an OfferListResponse instance. totalRecords and
	 * hasNextPage are private and reached only through the accessors, while offers is also public.
	 */
	public static class DataBean {

		private int totalRecords;
		private boolean hasNextPage;
		public ArrayList<OfferDetailItem> offers;

		public int getTotalRecords() {
			return totalRecords;
		}

		public boolean isHasNextPage() {
			return hasNextPage;
		}

		public void setHasNextPage(boolean hasNextPage) {
			this.hasNextPage = hasNextPage;
		}

		public ArrayList<OfferDetailItem> getOffers() {
			return offers;
		}

		public void setOffers(ArrayList<OfferDetailItem> offers) {
			this.offers = offers;
		}

		public void setTotalRecords(int totalRecords) {
			this.totalRecords = totalRecords;
		}
	}
}
