/*
 * Holds a transaction history split into inListVO and outListVO, both lists of ListVOobj. Each
 * entry records the from and to mbid, the store, a total amount and dates as both long and string.
 * totalList breaks each entry down into face value and quantity pairs.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class MB_dranoTo_Transaction_History_response extends BaseStatus{

	public Data data;

	public class Data {
		public List<ListVOobj> inListVO;
		public List<ListVOobj> outListVO;

		/**
		 * Both lists print through List.toString, so a null list shows as null and an empty one as
		 * [].
		 */
		@Override
		public String toString() {
			return "Data{" +
					"inListVO=" + inListVO +
					", outListVO=" + outListVO +
					'}';
		}
	}

	public class ListVOobj {

		public String transactionType;
		public String fromMbid;
		public String toMbid;
		public String storeName;
		public int totalAmount;
		public String evbu;
		public long createDate;
		public String createDateStr;
		public long updateDate;
		public String updateDateStr;
		public List<TotalListObj> totalList;
		public List<String> referenceNoList;
		public boolean isExpand;
		/**
		 * Reuses the Store type nested in TransactionHistoryResponse.Data.
		 */
		public TransactionHistoryResponse.Data.Store storeVO;
		public String   referenceNo;
		public String currencyCode;
		public long expiryDate;
		public String expiryDateStr;

		/**
		 * Prints under the label InListVOobj for entries in either list. Output stops after
		 * totalList, so referenceNoList, storeVO and the later fields never appear.
		 */
		@Override
		public String toString() {
			return "InListVOobj{" +
					"transactionType='" + transactionType + '\'' +
					", fromMbid='" + fromMbid + '\'' +
					", toMbid='" + toMbid + '\'' +
					", storeName='" + storeName + '\'' +
					", totalAmount=" + totalAmount +
					", evbu='" + evbu + '\'' +
					", createDate=" + createDate +
					", createDateStr='" + createDateStr + '\'' +
					", updateDate=" + updateDate +
					", updateDateStr='" + updateDateStr + '\'' +
					", totalList=" + totalList +
					'}';
		}
	}

	public class TotalListObj {

		public int faceValue;
		public int quantity;

		@Override
		public String toString() {
			return "TotalListObj{" +
					"faceValue=" + faceValue +
					", quantity=" + quantity +
					'}';
		}
	}
}
