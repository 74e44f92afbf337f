/*
 * Wraps a list of shareable voucher entries. Each matches the entry in the add-voucher response,
 * but has no banner and adds shareMessageWhatsapp.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class MB_dranoToShareFDResponse extends BaseStatus{

	public ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		public String storeName;
		public String logo;
		public String colorCode;
		public String textColorCode;
		public String tandc;
		public String brand;
		public String title;
		public String content;
		public String validUntilDateStr;
		/**
		 * validUntilDate is a long and validUntilDateStr is a separate string. Nothing here
		 * derives one from the other.
		 */
		public long   validUntilDate;
		public String currencyCode;
		public int    currAmount;
		public String status;
		public String cardType;
		public String referenceNo;
		public int faceValue;
		public String shareMessageWhatsapp;
	}

}
